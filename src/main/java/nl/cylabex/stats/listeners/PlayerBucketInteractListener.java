package nl.cylabex.stats.listeners;

import nl.cylabex.stats.Main;
import nl.cylabex.stats.user.User;
import nl.cylabex.stats.user.UserManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class PlayerBucketInteractListener implements Listener
{

	UserManager userManager;

	public PlayerBucketInteractListener()
	{
		userManager = Main.getInstance().getUserManager();
	}

	/**
	 * Adds one to the fill count and sends the new total to the player as a chat message.
	 */
	@EventHandler
	public void on(PlayerBucketFillEvent e)
	{
		// return if cancel
		if (e.isCancelled())
		{
			// Cancelled fills are not counted, as the handler does not set ignoreCancelled.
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

		// add 1 to amount filled
		user.getInteractProfile().setBuckets_filled(user.getInteractProfile().getBuckets_filled() + 1);

		// send message
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', user.getInteractProfile().getBuckets_filled() + ""));
	}

	/**
	 * Adds one to the empty count; unlike filling, no message is sent.
	 */
	@EventHandler
	public void on(PlayerBucketEmptyEvent e)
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

		// add 1 to amount emptied
		user.getInteractProfile().setBuckets_emptied(user.getInteractProfile().getBuckets_emptied() + 1);
	}

}
