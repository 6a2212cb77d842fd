// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.entity;

public interface Animals extends LivingEntity
{
}
