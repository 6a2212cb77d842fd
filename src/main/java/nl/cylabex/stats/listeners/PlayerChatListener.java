package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener
{

	UserManager userManager;

	public PlayerChatListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * AsyncPlayerChatEvent can fire off the main server thread, so this counter update can run
	 * alongside main-thread code.
	 */
	@EventHandler
	public void on(AsyncPlayerChatEvent e)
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

		// is empty return
		if (user == null)
		{
			// Unloaded users are skipped.
			return;
		}

		// add 1 to times chatted in user profile
		user.getServerProfile().setTimes_chatted(user.getServerProfile().getTimes_chatted() + 1);
	}

}
