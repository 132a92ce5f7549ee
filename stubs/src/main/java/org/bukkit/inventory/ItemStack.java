// Stand-in for the Bukkit API's org.bukkit.inventory.ItemStack: a material, an amount, a data
// value (durability) and item meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {

        this.type = type;
        amount = 1;

    }

    public Material getType() {

        return type;

    }

    public int getAmount() {

        return amount;

    }

    public void setAmount(int amount) {

        this.amount = amount;

    }

    public short getDurability() {

        return durability;

    }

    public void setDurability(short durability) {

        this.durability = durability;

    }

    public boolean hasItemMeta() {

        return meta != null;

    }

    // A copy of the meta, or empty meta when none is set; setItemMeta stores it

    public ItemMeta getItemMeta() {

        return meta == null ? new ItemMeta() : meta.clone();

    }

    public void setItemMeta(ItemMeta meta) {

        this.meta = meta == null ? null : meta.clone();

    }

}
