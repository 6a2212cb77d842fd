/*
 * Keeps a login timestamp per player UUID in the login map so the current session length can be
 * read. startTask records the timestamp, getOnlineSession turns it into seconds, and stopTask
 * drops it.
 */
package nl.cylabex.stats.API;

import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.stats.Main;

import org.bukkit.entity.Player;

public class PlaytimeAPI
{

	private Main plugin;
	public HashMap<UUID, Long> login;

	public PlaytimeAPI(Main plugin)
	{
		this.plugin = plugin;
		login = new HashMap<>();
	}

	public void startTask(Player p)
	{
		// putIfAbsent keeps the first timestamp, so a second call does not restart the session.
		login.putIfAbsent(p.getUniqueId(), System.currentTimeMillis());
	}

	public void stopTask(Player p)
	{
		login.remove(p.getUniqueId());
	}

	public int getOnlineSession(Player p)
	{
		// Integer division truncates, so 90500 ms elapsed gives 90; an untracked player gives 0.
		return login.containsKey(p.getUniqueId()) ? (int) ((System.currentTimeMillis() - login.get(p.getUniqueId())) / 1000) : 0;
	}

	public void startTask(UUID p)
	{
		login.putIfAbsent(p, System.currentTimeMillis());
	}

	public void stopTask(UUID p)
	{
		login.remove(p);
	}

	public int getOnlineSession(UUID p)
	{
		return login.containsKey(p) ? (int) ((System.currentTimeMillis() - login.get(p)) / 1000) : 0;
	}

}
