// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer
{

	UUID getUniqueId();

	boolean hasPlayedBefore();

	boolean isOnline();

}
