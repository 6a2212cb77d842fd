// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBucketFillEvent extends PlayerBucketEvent
{

	public PlayerBucketFillEvent(Player who)
	{
		super(who);
	}

}
