/*
 * Loads a joining player's stats user, stamps the last-login time and starts the session timer in
 * the playtime API.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener
{

	UserManager userManager;

	public PlayerJoinListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * loadUser runs first so that getUser can find the user; there is no cancel check because this
	 * event cannot be cancelled.
	 */
	@EventHandler
	public void on(PlayerJoinEvent e)
	{
		// get player
		Player player = e.getPlayer();

		// load player
		userManager.loadUser(player.getUniqueId());

		// get user
		User user = userManager.getUser(player.getUniqueId());

		// last login add
		user.getServerProfile().setLast_login(System.currentTimeMillis());

		// start playtime counter
		Main.getInstance().getPlaytimeAPI().startTask(player);

	}

}
