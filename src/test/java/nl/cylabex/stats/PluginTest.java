/*
 * Covers the plug-in's lifecycle in YAML mode, each test starting from a freshly enabled instance:
 * joining, leaving by quit or kick, disabling, looking users up and computing playtime. Most
 * checks read userdata.yml from disk through stored, so they prove what was saved and not just
 * what is in memory. Playtime tests put a past start time into PlaytimeAPI.login to fake an
 * elapsed session.
 */
package nl.cylabex.stats;

import static org.bukkit.standin.StandInServer.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.stats.ServerProfile;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInBlock;
import org.bukkit.standin.StandInPlayer;
import org.junit.Before;
import org.junit.Test;

/**
 * Enable, disable, join, quit, kick, the look-up API and playtime, in YAML mode.
 */
public class PluginTest extends ServerTestBase
{

	@Before
	public void enableDefault() throws Exception
	{
		enable(null);
	}

	@Test
	public void enableSavesTheDefaultConfigAndJoinStoresDefaultsInUserdataYml()
	{
		assertTrue(plugin.isEnabled());
		assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
		// No config was given, so the default config.yml applies and it turns MySQL off.
		assertFalse(plugin.useSQL);

		StandInPlayer player = join();

		// A new user is saved at join: a total of 0 with an empty item map, and nine zeros for
		// pvp.
		assertEquals("0; {}", stored(player, "breaking_profile"));
		assertEquals("0; 0; 0; 0; 0; 0; 0; 0; 0", stored(player, "pvp_profile"));
	}

	@Test
	public void joinLoadsTheUserAndStartsTheSession()
	{
		long before = System.currentTimeMillis();
		StandInPlayer player = join();

		User user = StatsTracker.getUser(player.getUniqueId());
		assertTrue(user.getServerProfile().getLast_login() >= before);
		assertTrue(plugin.getPlaytimeAPI().login.containsKey(player.getUniqueId()));
	}

	@Test
	public void quitSavesThePlaytimeWithTheSessionAndStopsIt()
	{
		StandInPlayer player = join();
		// The session started 60.5 s ago. The stored playtime, the first field of server_profile,
		// is 60, so only whole seconds are kept.
		plugin.getPlaytimeAPI().login.put(player.getUniqueId(), System.currentTimeMillis() - 60500);

		SERVER.quit(player);

		assertEquals("60", stored(player, "server_profile").split("; ")[0]);
		assertFalse(plugin.getPlaytimeAPI().login.containsKey(player.getUniqueId()));
	}

	@Test
	public void kickSavesTheUserThenCountsTheKickThatTheQuitStores()
	{
		StandInPlayer player = join();
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(1, 0), player));

		SERVER.callEvent(new PlayerKickEvent(player));
		// The kick saved the user at once, so the break is already on disk while the kick field,
		// the second one, still reads 0.
		assertEquals("0; {1:0=1}", stored(player, "breaking_profile"));
		assertEquals("0", stored(player, "server_profile").split("; ")[1]);

		SERVER.quit(player);
		// The quit that follows saves again, now with the kick counted.
		assertEquals("1", stored(player, "server_profile").split("; ")[1]);
	}

	@Test
	public void disableSavesThePlayersStillOnline()
	{
		StandInPlayer player = join();
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(1, 0), player));

		SERVER.disablePlugin(plugin);

		// The player never quit, so only onDisable's loop over online players can have saved this
		// break.
		assertEquals("0; {1:0=1}", stored(player, "breaking_profile"));
	}

	@Test
	public void lookUpFindsLoadedUsersAndLoadsOfflinePlayersWhoPlayedBefore() throws Exception
	{
		StandInPlayer player = join();
		User user = StatsTracker.getUser(player.getUniqueId());
		assertSame(user, StatsTracker.getUser((Player) player));
		// While the player is online, all three overloads give the same loaded object.
		assertSame(user, StatsTracker.getUser((OfflinePlayer) player));
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(1, 0), player));
		SERVER.quit(player);

		restart();
		// After the restart no user is in memory, but the OfflinePlayer look-up below loads the
		// saved break from userdata.yml.
		assertNull(StatsTracker.getUser(player.getUniqueId()));
		assertEquals(1, (int) StatsTracker.getUser((OfflinePlayer) player).getBreakingProfile().getBroken(new ItemStack(1, 1, (short) 0)));

		StandInPlayer stranger = new StandInPlayer();
		// A player who never joined gives null, and the look-up writes nothing for them.
		assertNull(StatsTracker.getUser((OfflinePlayer) stranger));
		assertNull(stored(stranger, "server_profile"));
	}

	@Test
	public void playtimeAddsTheLiveSession()
	{
		StandInPlayer player = join();
		ServerProfile profile = StatsTracker.getUser(player).getServerProfile();
		profile.setPlaytime(3600);
		plugin.getPlaytimeAPI().login.put(player.getUniqueId(), System.currentTimeMillis() - 90500);

		// 3600 stored plus 90 whole seconds of the live session gives 3690. Formatted that is 1h,
		// then 90 / 60 = 1m, then 90 % 60 = 30s.
		assertEquals(3690, profile.getPlaytime());
		assertEquals("1h 1m 30s", profile.getPlaytimeAsFormat());
	}

	@Test
	public void statsSurviveQuitAndRestart() throws Exception
	{
		assertStatsSurviveQuitAndRestart();
	}

}
