// Stand-in for InventoryUtils of the author's XResources library, which no registry serves.
package me.Jalvinor.XResources;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUtils {

    public Inventory createNewInventory(String title, int size) {

        return Bukkit.createInventory(null, size, title);

    }

    public void setInvItem(Inventory inventory, int slot, ItemStack item) {

        inventory.setItem(slot, item);

    }

}
