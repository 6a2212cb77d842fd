// Part of the stand-in for the Bukkit 1.12 server (stubs/): a bucket filled or emptied.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public abstract class PlayerBucketEvent extends PlayerEvent implements Cancellable
{

	private boolean cancelled;

	public PlayerBucketEvent(Player who)
	{
		super(who);
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}

}
