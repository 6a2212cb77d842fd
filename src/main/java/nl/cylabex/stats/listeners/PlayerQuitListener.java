/*
 * On quit, saves the player's loaded user and stops that player's session timer in the playtime
 * API.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener
{

	UserManager userManager;

	public PlayerQuitListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * Both steps run only when a loaded user is found, and the save happens before the playtime
	 * entry is removed.
	 */
	@EventHandler
	public void on(PlayerQuitEvent e)
	{
		// get player
		Player player = e.getPlayer();

		// get user
		User user = userManager.getUser(player.getUniqueId());

		// null return
		if (user == null)
		{
			return;
		}

		// save user
		userManager.saveUser(user);

		// end playtime counter task
		Main.getInstance().getPlaytimeAPI().stopTask(player);
	}

}
