/*
 * Drives the plug-in end to end without JUnit. Each of two players gets the same round of block,
 * chat, command, bucket, craft, item and kill events. The two then kill each other, both leave,
 * and a fresh instance is loaded. After the restart each player is looked up as an offline player,
 * so the printed profiles come from storage rather than memory. profiles is shared with
 * ServerTestBase, which compares its output before and after a restart.
 */
package nl.cylabex.stats;

import static org.bukkit.standin.StandInServer.SERVER;

import java.io.File;
import java.util.Arrays;

import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.stats.BreakingProfile;
import nl.cylabex.stats.user.stats.CraftingProfile;
import nl.cylabex.stats.user.stats.InteractProfile;
import nl.cylabex.stats.user.stats.PlacingProfile;
import nl.cylabex.stats.user.stats.ProjectileProfile;
import nl.cylabex.stats.user.stats.PvpProfile;
import nl.cylabex.stats.user.stats.ServerProfile;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.StandInBlock;
import org.bukkit.standin.StandInEntity.Cow;
import org.bukkit.standin.StandInEntity.Zombie;
import org.bukkit.standin.StandInPlayer;

/**
 * The README's example: plays the server's part with the stand-in in stubs/. It loads
 * target/StatsTracker.jar with its data folder in SERVER_FOLDER/plugins/StatsTracker, where
 * config.yml chooses YAML or MySQL, lets two players play, restarts the plug-in and prints what it
 * reads back.
 */
public class Example
{

	/**
	 * Labels for the printed lines; index i must name the profile that profiles puts at index i.
	 */
	static final String[] PROFILES = { "breaking", "placing", "crafting", "interact", "projectile", "server", "pvp" };

	/**
	 * The seven profiles of a user as they are stored, in the order of PROFILES.
	 */
	static String[] profiles(User user)
	{
		// ServerTestBase compares these arrays element by element, so adding a profile means
		// extending both this array and PROFILES.
		return new String[] { BreakingProfile.toString(user.getBreakingProfile()), PlacingProfile.toString(user.getPlacingProfile()),
				CraftingProfile.toString(user.getCraftingProfile()), InteractProfile.toString(user.getInteractProfile()),
				ProjectileProfile.toString(user.getProjectileProfile()), ServerProfile.toString(user.getServerProfile()),
				PvpProfile.toString(user.getPvpProfile()) };
	}

	public static void main(String[] args) throws Exception
	{
		File jar = new File("target/StatsTracker.jar");
		// args[0] is the server folder; without it this line throws
		// ArrayIndexOutOfBoundsException.
		File plugins = new File(args[0], "plugins");
		JavaPlugin plugin = SERVER.loadPlugin(jar, plugins);
		SERVER.enablePlugin(plugin);
		// Enabling can leave the plug-in disabled, for example when MySQL cannot be reached, and
		// then no listener would count the events below.
		if (!plugin.isEnabled())
		{
			System.out.println("StatsTracker is disabled; see the log above.");
			return;
		}

		StandInPlayer alice = new StandInPlayer();
		StandInPlayer bob = new StandInPlayer();
		SERVER.join(alice);
		SERVER.join(bob);
		for (StandInPlayer player : Arrays.asList(alice, bob))
		{
			SERVER.callEvent(new BlockBreakEvent(new StandInBlock(1, 0), player));
			SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 14), player));
			SERVER.callEvent(new BlockPlaceEvent(new StandInBlock(4, 0), player));
			SERVER.callEvent(new BlockPlaceEvent(new StandInBlock(35, 14), player));
			SERVER.callEvent(new AsyncPlayerChatEvent(player));
			SERVER.callEvent(new PlayerCommandPreprocessEvent(player));
			SERVER.callEvent(new PlayerBucketFillEvent(player));
			SERVER.callEvent(new PlayerBucketEmptyEvent(player));
			SERVER.callEvent(new CraftItemEvent(player, new ItemStack(58, 1, (short) 0)));
			SERVER.callEvent(new PlayerDropItemEvent(player));
			SERVER.callEvent(new PlayerPickupItemEvent(player));
			SERVER.callEvent(new PlayerItemBreakEvent(player));
			Zombie zombie = new Zombie();
			zombie.killer = player;
			SERVER.callEvent(new EntityDeathEvent(zombie));
			Cow cow = new Cow();
			cow.killer = player;
			SERVER.callEvent(new EntityDeathEvent(cow));
		}
		// bob dies before his kill and alice after hers. bob therefore ends with killstreak 1,
		// while alice's death resets hers to 0 with a highest of 1. Both have one player kill and
		// one death.
		bob.killer = alice;
		SERVER.callEvent(new EntityDeathEvent(bob));
		alice.killer = bob;
		SERVER.callEvent(new EntityDeathEvent(alice));
		// One player leaves by a kick and the other by a plain quit, so both ways of leaving run
		// before the restart.
		SERVER.kick(bob);
		SERVER.quit(alice);

		// The new instance starts with no users in memory, so the look-ups below must load from
		// storage.
		SERVER.disablePlugin(plugin);
		plugin = SERVER.loadPlugin(jar, plugins);
		SERVER.enablePlugin(plugin);

		for (StandInPlayer player : Arrays.asList(alice, bob))
		{
			// The OfflinePlayer overload loads a user who played before. After the restart neither
			// player has rejoined, so a look-up by UUID would give null.
			User user = StatsTracker.getUser((OfflinePlayer) player);
			System.out.println((player == alice ? "alice " : "bob ") + player.getUniqueId());
			String[] profiles = profiles(user);
			for (int i = 0; i < PROFILES.length; i++)
			{
				System.out.println("  " + PROFILES[i] + ": " + profiles[i]);
			}
			System.out.println("  playtime: " + user.getServerProfile().getPlaytimeAsFormat());
			System.out.println("  messages: " + player.messages);
		}
		// Disabling again lets onDisable close the MySQL connection in MySQL mode.
		SERVER.disablePlugin(plugin);
	}

}
