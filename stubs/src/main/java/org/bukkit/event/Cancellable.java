// Part of the stand-in for the Bukkit 1.12 server (stubs/): an event that a listener can cancel.
package org.bukkit.event;

public interface Cancellable
{

	boolean isCancelled();

	void setCancelled(boolean cancel);

}
