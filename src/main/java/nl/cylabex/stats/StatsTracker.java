package nl.cylabex.stats;

import java.util.UUID;

import nl.cylabex.stats.user.User;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class StatsTracker
{

	/**
	 * Get a loaded user by uuid
	 */
	public static User getUser(UUID uuid)
	{
		// Scans only users already loaded and never loads one, so an unloaded UUID gives null.
		for (User user : Main.getInstance().getUserManager().users)
		{
			if (user.getUuid().equals(uuid))
			{
				return user;
			}
		}

		return null;
	}

	/**
	 * Get a loaded user by player object
	 */
	public static User getUser(Player player)
	{
		for (User user : Main.getInstance().getUserManager().users)
		{
			if (user.getUuid().equals(player.getUniqueId()))
			{
				return user;
			}
		}

		return null;
	}

	/**
	 * Get a user by offline player, loading it if it is not loaded yet
	 */
	public static User getUser(OfflinePlayer offlinePlayer)
	{
		// Players who never joined give null and never trigger a load.
		if (!offlinePlayer.hasPlayedBefore())
		{
			return null;
		}

		// The join listener loads online players, so for them only the loaded list is checked.
		if (offlinePlayer.isOnline())
		{
			return StatsTracker.getUser(offlinePlayer.getUniqueId());
		}

		for (User user : Main.getInstance().getUserManager().users)
		{
			if (user.getUuid().equals(offlinePlayer.getUniqueId()))
			{
				return user;
			}
		}

		// need to load player
		Main.getInstance().getUserManager().loadUser(offlinePlayer.getUniqueId());

		// get user again
		for (User user : Main.getInstance().getUserManager().users)
		{
			// This second scan finds the user only if loadUser added it to users; otherwise null
			// is returned.
			if (user.getUuid().equals(offlinePlayer.getUniqueId()))
			{
				return user;
			}
		}

		return null;
	}
}
