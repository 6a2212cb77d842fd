/*
 * Passes each item a player crafts to the crafting profile of that player's loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class PlayerItemCraftListener implements Listener
{

	UserManager userManager;

	public PlayerItemCraftListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * The clicker is cast to Player, and the event's current item is handed to addCrafted as is;
	 * cancelled crafts and players with no loaded user are skipped.
	 */
	@EventHandler
	public void on(CraftItemEvent e)
	{
		// return if cancel
		if (e.isCancelled())
		{
			return;
		}

		// get player
		Player p = (Player) e.getWhoClicked();

		// get user
		User user = userManager.getUser(p.getUniqueId());

		// null return
		if (user == null)
		{
			return;
		}

		// get item and add
		user.getCraftingProfile().addCrafted(e.getCurrentItem());
	}

}
