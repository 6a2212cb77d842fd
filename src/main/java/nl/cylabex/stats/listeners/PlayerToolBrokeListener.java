/*
 * Counts items that break from wear, adding one per break to the interact profile of the player's
 * loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;

public class PlayerToolBrokeListener implements Listener
{

	UserManager userManager;

	public PlayerToolBrokeListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * There is no cancel check because this event cannot be cancelled; players with no loaded user
	 * are skipped.
	 */
	@EventHandler
	public void on(PlayerItemBreakEvent e)
	{
		// get player
		Player p = e.getPlayer();

		// get user
		User user = userManager.getUser(p.getUniqueId());

		// return if empty
		if (user == null)
		{
			return;
		}

		// add 1 to tool broken
		user.getInteractProfile().setTool_broken(user.getInteractProfile().getTool_broken() + 1);
	}

}
