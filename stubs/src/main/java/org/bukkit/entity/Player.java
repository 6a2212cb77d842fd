// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer
{

	void sendMessage(String message);

}
