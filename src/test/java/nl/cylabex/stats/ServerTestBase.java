package nl.cylabex.stats;

import static org.bukkit.standin.StandInServer.SERVER;
import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import nl.cylabex.stats.user.User;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInBlock;
import org.bukkit.standin.StandInPlayer;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in from target/classes through its plugin.yml, as the stand-in server does, with
 * its plugins folder in a temporary folder.
 */
public abstract class ServerTestBase
{

	/**
	 * config.yml for MySQL mode against the database that .ci/test creates; %s is the password.
	 */
	protected static final String MYSQL_CONFIG = "useSQL: true\nmysql:\n  host: localhost\n  port: 3306\n  database: stats_test\n  username: stats\n  password: %s\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	protected Main plugin;

	/**
	 * Loads and enables a new instance; a given config is written as its config.yml first.
	 */
	protected void enable(String config) throws Exception
	{
		if (config != null)
		{
			File dataFolder = new File(plugins.getRoot(), "StatsTracker");
			dataFolder.mkdirs();
			Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		plugin = (Main) SERVER.loadPlugin(new File("target/classes"), plugins.getRoot());
		SERVER.enablePlugin(plugin);
	}

	protected void restart() throws Exception
	{
		SERVER.disablePlugin(plugin);
		enable(null);
	}

	protected StandInPlayer join()
	{
		StandInPlayer player = new StandInPlayer();
		SERVER.join(player);
		return player;
	}

	/**
	 * A profile as userdata.yml holds it on disk.
	 */
	protected String stored(Player player, String profile)
	{
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "userdata.yml")).getString("users." + player.getUniqueId() + "." + profile);
	}

	/**
	 * Fills all seven profiles, with per-item counts, an empty map and the fields that no listener
	 * counts; the player quits, the server restarts and the player is read back from storage.
	 */
	protected void assertStatsSurviveQuitAndRestart() throws Exception
	{
		StandInPlayer player = join();
		StandInPlayer victim = join();
		victim.killer = player;
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 14), player));
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 0), player));
		SERVER.callEvent(new CraftItemEvent(player, new ItemStack(58, 1, (short) 0)));
		SERVER.callEvent(new PlayerBucketFillEvent(player));
		SERVER.callEvent(new AsyncPlayerChatEvent(player));
		SERVER.callEvent(new EntityDeathEvent(victim));
		User user = StatsTracker.getUser(player);
		user.getBreakingProfile().setTotal_broken(2);
		user.getProjectileProfile().setArrows_shoot(7);
		user.getProjectileProfile().setSnowball_hit(3);
		user.getServerProfile().setWalk_distance(120);
		user.getPvpProfile().setMonsters_hit(4);
		plugin.getPlaytimeAPI().stopTask(player);
		user.getServerProfile().setPlaytime(3600);
		String[] before = Example.profiles(user);

		SERVER.quit(player);
		restart();

		assertArrayEquals(before, Example.profiles(StatsTracker.getUser((OfflinePlayer) player)));
	}

	@After
	public void stop()
	{
		for (Player player : new ArrayList<>(SERVER.online))
		{
			SERVER.quit(player);
		}
		if (plugin != null)
		{
			SERVER.disablePlugin(plugin);
		}
	}

}
