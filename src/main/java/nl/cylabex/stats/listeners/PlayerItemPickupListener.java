/*
 * Counts item pickups per player in the interact profile of that player's loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerItemPickupListener implements Listener
{

	UserManager userManager;

	public PlayerItemPickupListener()
	{
		// Read once here, so the user manager must exist before this listener is created.
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * Each pickup event adds one, whatever the amount picked up; cancelled pickups and players
	 * with no loaded user are not counted.
	 */
	@EventHandler
	public void on(PlayerPickupItemEvent e)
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

		// is emtpy return
		if (user == null)
		{
			return;
		}

		// add 1 to pickup items
		user.getInteractProfile().setItems_pickup_up(user.getInteractProfile().getItems_pickup_up() + 1);

	}

}
