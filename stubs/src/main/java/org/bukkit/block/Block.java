// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.block;

public interface Block
{

	int getTypeId();

	byte getData();

}
