// Part of the stand-in for the Bukkit 1.12 server (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, where this extends InventoryClickEvent, the stub holds only the clicker and item,
 * with no recipe or inventory.
 */
public class CraftItemEvent extends Event implements Cancellable
{

	private final HumanEntity whoClicked;
	private final ItemStack currentItem;
	private boolean cancel;

	public CraftItemEvent(HumanEntity whoClicked, ItemStack currentItem)
	{
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked()
	{
		return whoClicked;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem;
	}

	public boolean isCancelled()
	{
		return cancel;
	}

	public void setCancelled(boolean cancel)
	{
		this.cancel = cancel;
	}

}
