// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable
{

	private boolean cancel;

	public AsyncPlayerChatEvent(Player who)
	{
		super(who);
	}

	public boolean isCancelled()
	{
		return cancel;
	}

	public void setCancelled(boolean cancel)
	{
		this.cancel = cancel;
	}

}
