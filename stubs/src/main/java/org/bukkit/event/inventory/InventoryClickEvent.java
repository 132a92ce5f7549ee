// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryClickEvent: a click on one
// slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot, ClickType click) {

        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;

    }

    public HumanEntity getWhoClicked() {

        return whoClicked;

    }

    public Inventory getClickedInventory() {

        return clickedInventory;

    }

    // The item in the clicked slot, null when it is empty

    public ItemStack getCurrentItem() {

        return clickedInventory.getItem(slot);

    }

    public ClickType getClick() {

        return click;

    }

    public boolean isCancelled() {

        return cancelled;

    }

    public void setCancelled(boolean cancelled) {

        this.cancelled = cancelled;

    }

}
