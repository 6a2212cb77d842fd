// Part of the stand-in for the Bukkit 1.12 server (stubs/): what the plugin manager hands to the listeners.
package org.bukkit.event;

public abstract class Event
{
}
