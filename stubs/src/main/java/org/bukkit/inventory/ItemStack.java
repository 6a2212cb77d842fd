// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.inventory;

public class ItemStack
{

	private final int type;
	private final short damage;

	public ItemStack(int type, int amount, short damage)
	{
		this.type = type;
		this.damage = damage;
	}

	public int getTypeId()
	{
		return type;
	}

	public short getDurability()
	{
		return damage;
	}

}
