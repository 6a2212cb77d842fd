// Part of the stand-in for the Bukkit 1.12 server (stubs/): the static entry to the server.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.standin.StandInServer;

public final class Bukkit
{

	public static PluginManager getPluginManager()
	{
		return StandInServer.SERVER;
	}

	public static Collection<? extends Player> getOnlinePlayers()
	{
		return Collections.unmodifiableList(StandInServer.SERVER.online);
	}

}
