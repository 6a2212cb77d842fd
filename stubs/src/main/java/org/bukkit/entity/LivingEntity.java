// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.entity;

import java.util.UUID;

public interface LivingEntity
{

	UUID getUniqueId();

	Player getKiller();

}
