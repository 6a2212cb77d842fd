/*
 * Counts commands each player sends by adding one to the executed-commands total in the server
 * profile of the player's loaded user.
 */
package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerExecuteCommandListener implements Listener
{

	UserManager userManager;

	public PlayerExecuteCommandListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * Runs at the preprocess stage, before the command itself is handled; events that are already
	 * cancelled are not counted, and neither are players with no loaded user.
	 */
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e)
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

		// add 1 to executed commands
		user.getServerProfile().setCommands_executed(user.getServerProfile().getCommands_executed() + 1);
	}

}
