// Part of the stand-in for the Bukkit 1.12 server (stubs/): a player, who keeps the messages sent to it.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class StandInPlayer extends StandInEntity implements Player
{

	public final List<String> messages = new ArrayList<>();
	boolean playedBefore;

	public boolean hasPlayedBefore()
	{
		return playedBefore;
	}

	public boolean isOnline()
	{
		return StandInServer.SERVER.online.contains(this);
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}

}
