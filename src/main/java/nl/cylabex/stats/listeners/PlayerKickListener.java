/*
 * Counts kicks per player in the server profile of the player's loaded user, and saves that user
 * when the kick happens.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class PlayerKickListener implements Listener
{

	UserManager userManager;

	public PlayerKickListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * The user is saved before times_kicked is raised, so the saved data holds the count from
	 * before this kick; cancelled kicks and players with no loaded user are skipped.
	 */
	@EventHandler
	public void on(PlayerKickEvent e)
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

		// save user
		userManager.saveUser(user);

		// add 1 times kicked
		user.getServerProfile().setTimes_kicked(user.getServerProfile().getTimes_kicked() + 1);
	}

}
