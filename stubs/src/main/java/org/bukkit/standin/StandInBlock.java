// Part of the stand-in for the Bukkit 1.12 server (stubs/): a block of one type id and data value.
package org.bukkit.standin;

import org.bukkit.block.Block;

public class StandInBlock implements Block
{

	private final int typeId;
	private final byte data;

	public StandInBlock(int typeId, int data)
	{
		this.typeId = typeId;
		this.data = (byte) data;
	}

	public int getTypeId()
	{
		return typeId;
	}

	public byte getData()
	{
		return data;
	}

}
