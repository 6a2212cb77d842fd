/*
 * Counts blocks placed per player, by type and data, in the placing profile of that player's
 * loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerBlockPlaceListener implements Listener
{

	UserManager userManager;

	public PlayerBlockPlaceListener()
	{
		// Fetched once at construction, so the plugin's user manager must already exist when this
		// listener is created.
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * The stack uses amount 0 and the block's data as its damage value, so it only names what was
	 * placed; cancelled placements and players with no loaded user are skipped.
	 */
	@EventHandler
	public void on(BlockPlaceEvent e)
	{
		// return if cancel
		if (e.isCancelled())
		{
			return;
		}

		// get player
		Player p = e.getPlayer();

		// get user
		User user = userManager.getUser(p.getUniqueId());

		// return if empty
		if (user == null)
		{
			return;
		}

		// create item stack
		ItemStack placed = new ItemStack(e.getBlock().getTypeId(), 0, e.getBlock().getData());

		// add to user
		user.getPlacingProfile().addPlaced(placed);
	}

}
