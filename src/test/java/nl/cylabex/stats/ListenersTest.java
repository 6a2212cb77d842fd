/*
 * Checks every listener by sending events through SERVER.callEvent to a fresh YAML-mode plug-in,
 * with alice joined before each test. Counts are read from her User in memory rather than from
 * userdata.yml. Item-keyed profiles are probed with ItemStacks of the same type and data as the
 * blocks or results sent. The last two tests send one of each event type. Cancelled events must
 * change nothing, and events for a player who never joined must neither create nor store a user.
 */
package nl.cylabex.stats;

import static org.bukkit.standin.StandInServer.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.stats.BreakingProfile;
import nl.cylabex.stats.user.stats.CraftingProfile;
import nl.cylabex.stats.user.stats.InteractProfile;
import nl.cylabex.stats.user.stats.PlacingProfile;
import nl.cylabex.stats.user.stats.PvpProfile;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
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
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInBlock;
import org.bukkit.standin.StandInEntity.Cow;
import org.bukkit.standin.StandInEntity.Zombie;
import org.bukkit.standin.StandInPlayer;
import org.junit.Before;
import org.junit.Test;

/**
 * The listeners, with events handed through the plugin manager (YAML mode).
 */
public class ListenersTest extends ServerTestBase
{

	private StandInPlayer alice;
	/**
	 * Fetched once in setup, so the tests rely on the listeners updating this loaded User in
	 * place.
	 */
	private User user;

	@Before
	public void joinAlice() throws Exception
	{
		enable(null);
		alice = join();
		user = StatsTracker.getUser(alice);
	}

	/**
	 * Look-up key for the per-item profiles; between calls here only type and data differ.
	 */
	private static ItemStack item(int type, int data)
	{
		return new ItemStack(type, 1, (short) data);
	}

	@Test
	public void blocksAreCountedPerTypeAndData()
	{
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 14), alice));
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 14), alice));
		// Same type as the two breaks above but data 0, so it gets its own count of 1 instead of
		// raising 35:14 to 3.
		SERVER.callEvent(new BlockBreakEvent(new StandInBlock(35, 0), alice));
		SERVER.callEvent(new BlockPlaceEvent(new StandInBlock(1, 0), alice));

		// The cast unboxes the Integer. An int beside an Integer would make assertEquals ambiguous
		// between its long and Object overloads.
		assertEquals(2, (int) user.getBreakingProfile().getBroken(item(35, 14)));
		assertEquals(1, (int) user.getBreakingProfile().getBroken(item(35, 0)));
		assertEquals(1, (int) user.getPlacingProfile().getPlaced(item(1, 0)));
	}

	@Test
	public void bucketsItemsAndToolsAreCounted()
	{
		SERVER.callEvent(new PlayerBucketFillEvent(alice));
		SERVER.callEvent(new PlayerBucketFillEvent(alice));
		SERVER.callEvent(new PlayerBucketEmptyEvent(alice));
		SERVER.callEvent(new PlayerDropItemEvent(alice));
		SERVER.callEvent(new PlayerPickupItemEvent(alice));
		SERVER.callEvent(new PlayerItemBreakEvent(alice));

		// dropped, picked up, filled, emptied, tools broken
		assertEquals("1; 1; 2; 1; 1", InteractProfile.toString(user.getInteractProfile()));
		// alice.messages is still empty after a join (see cancelledEventsAreNotCounted), so both
		// entries come from these six events.
		assertEquals(Arrays.asList("1", "2"), alice.messages);
	}

	@Test
	public void chatAndCommandsAreCounted()
	{
		SERVER.callEvent(new AsyncPlayerChatEvent(alice));
		SERVER.callEvent(new PlayerCommandPreprocessEvent(alice));
		SERVER.callEvent(new PlayerCommandPreprocessEvent(alice));

		assertEquals(1, user.getServerProfile().getTimes_chatted());
		assertEquals(2, user.getServerProfile().getCommands_executed());
	}

	@Test
	public void craftsAreCountedPerResultItem()
	{
		SERVER.callEvent(new CraftItemEvent(alice, item(58, 0)));
		SERVER.callEvent(new CraftItemEvent(alice, item(58, 0)));
		// Crafts are keyed by the result's type and data, so 5:2 is counted apart from 58:0.
		SERVER.callEvent(new CraftItemEvent(alice, item(5, 2)));

		assertEquals(2, (int) user.getCraftingProfile().getCrafted(item(58, 0)));
		assertEquals(1, (int) user.getCraftingProfile().getCrafted(item(5, 2)));
	}

	@Test
	public void killsAndDeathsAreCounted()
	{
		StandInPlayer bob = join();
		Zombie zombie = new Zombie();
		zombie.killer = alice;
		Cow cow = new Cow();
		cow.killer = alice;
		bob.killer = alice;

		SERVER.callEvent(new EntityDeathEvent(zombie));
		// This zombie has no killer, so it counts for nobody and monsters killed stays 1.
		SERVER.callEvent(new EntityDeathEvent(new Zombie()));
		SERVER.callEvent(new EntityDeathEvent(cow));
		SERVER.callEvent(new EntityDeathEvent(bob));

		// monsters hit/killed, animals hit/killed, players hit/killed, deaths, killstreak, highest
		assertEquals("0; 1; 0; 1; 0; 1; 0; 1; 1", PvpProfile.toString(user.getPvpProfile()));
		// bob's only change is his death, the seventh field.
		assertEquals("0; 0; 0; 0; 0; 0; 1; 0; 0", PvpProfile.toString(StatsTracker.getUser(bob).getPvpProfile()));
	}

	@Test
	public void deathKeepsTheHighestKillstreakAndResetsIt()
	{
		StandInPlayer bob = join();
		bob.killer = alice;
		PvpProfile pvp = user.getPvpProfile();

		SERVER.callEvent(new EntityDeathEvent(bob));
		SERVER.callEvent(new EntityDeathEvent(bob));
		// Two kills of bob raise the killstreak to 2, and the highest follows it.
		assertEquals(2, pvp.getHighest_killstreak());

		// a death without a killer ends the streak; the next kill starts a new one below the highest
		SERVER.callEvent(new EntityDeathEvent(alice));
		// alice's death set the streak to 0, so this kill makes it 1 while the highest stays 2.
		SERVER.callEvent(new EntityDeathEvent(bob));
		assertEquals(1, pvp.getKillstreak());
		assertEquals(2, pvp.getHighest_killstreak());

		// a streak above the highest, set from outside, is kept as the highest on death
		pvp.setKillstreak(5);
		// On death the streak of 5 is above the highest of 2, so 5 becomes the highest before the
		// streak is reset.
		SERVER.callEvent(new EntityDeathEvent(alice));
		assertEquals(0, pvp.getKillstreak());
		assertEquals(5, pvp.getHighest_killstreak());
	}

	/**
	 * One event of each kind the listeners handle, ending with the player's own death and quit.
	 * The zombie is killed by the given player.
	 */
	private static List<Event> everyEvent(Player player)
	{
		Zombie zombie = new Zombie();
		zombie.killer = player;
		return Arrays.asList(new BlockBreakEvent(new StandInBlock(1, 0), player), new BlockPlaceEvent(new StandInBlock(1, 0), player),
				new PlayerBucketFillEvent(player), new PlayerBucketEmptyEvent(player), new AsyncPlayerChatEvent(player),
				new PlayerCommandPreprocessEvent(player), new CraftItemEvent(player, item(58, 0)), new PlayerDropItemEvent(player),
				new PlayerPickupItemEvent(player), new PlayerItemBreakEvent(player), new PlayerKickEvent(player),
				new EntityDeathEvent(zombie), new EntityDeathEvent(player), new PlayerQuitEvent(player));
	}

	@Test
	public void cancelledEventsAreNotCounted()
	{
		for (Event event : everyEvent(alice))
		{
			// Events that are not Cancellable are never sent, so this test checks nothing about
			// them.
			if (event instanceof Cancellable)
			{
				((Cancellable) event).setCancelled(true);
				SERVER.callEvent(event);
			}
		}

		assertEquals("0; {}", BreakingProfile.toString(user.getBreakingProfile()));
		assertEquals("0; {}", PlacingProfile.toString(user.getPlacingProfile()));
		assertEquals("0; {}", CraftingProfile.toString(user.getCraftingProfile()));
		assertEquals("0; 0; 0; 0; 0", InteractProfile.toString(user.getInteractProfile()));
		// Each counter starts at 0 for a new user, so the sum is 0 only while chats, commands and
		// kicks all stay uncounted.
		assertEquals(0, user.getServerProfile().getTimes_chatted() + user.getServerProfile().getCommands_executed() + user.getServerProfile().getTimes_kicked());
		assertTrue(alice.messages.isEmpty());
	}

	@Test
	public void aPlayerWithNoLoadedUserIsSkipped()
	{
		StandInPlayer stranger = new StandInPlayer();
		// Every event is sent uncancelled, including the quit, for a player who never joined and
		// so has no loaded user.
		for (Event event : everyEvent(stranger))
		{
			SERVER.callEvent(event);
		}

		// No listener created a user in memory for the stranger.
		assertNull(StatsTracker.getUser(stranger.getUniqueId()));
		// Nor did the quit write one to userdata.yml.
		assertNull(stored(stranger, "server_profile"));
	}

}
