/*
 * Counts items each player drops by adding one to the dropped-items total in the interact profile
 * of the player's loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerItemDropListener implements Listener
{

	UserManager userManager;

	public PlayerItemDropListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * One is added per event whatever the stack size, so dropping a stack of 64 counts as one;
	 * cancelled drops and players with no loaded user are skipped.
	 */
	@EventHandler
	public void on(PlayerDropItemEvent e)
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

		// add 1 to items dropped
		user.getInteractProfile().setItems_dropped(user.getInteractProfile().getItems_dropped() + 1);
	}

}
