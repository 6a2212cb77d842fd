/*
 * Counts blocks broken per player, by type and data, in the breaking profile of that player's
 * loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerBlockBreakListener implements Listener
{

	UserManager userManager;

	public PlayerBlockBreakListener()
	{
		// Fetched once at construction, so the plugin's user manager must already exist when this
		// listener is created.
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * The stack uses amount 0 and the block's data as its damage value, so it only names what was
	 * broken; cancelled breaks and players with no loaded user are skipped.
	 */
	@EventHandler
	public void on(BlockBreakEvent e)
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
		ItemStack broken = new ItemStack(e.getBlock().getTypeId(), 0, e.getBlock().getData());

		// add to user
		user.getBreakingProfile().addBroken(broken);
	}

}
