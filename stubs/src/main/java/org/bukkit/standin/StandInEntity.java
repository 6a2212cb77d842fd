// Part of the stand-in for the Bukkit 1.12 server (stubs/): a living entity, a monster or an animal.
package org.bukkit.standin;

import java.util.UUID;

import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;

public class StandInEntity implements LivingEntity
{

	private final UUID uuid = UUID.randomUUID();
	/**
	 * The player who dealt the last blow, or null.
	 */
	public Player killer;

	public UUID getUniqueId()
	{
		return uuid;
	}

	public Player getKiller()
	{
		return killer;
	}

	public static class Zombie extends StandInEntity implements Monster
	{
	}

	public static class Cow extends StandInEntity implements Animals
	{
	}

}
