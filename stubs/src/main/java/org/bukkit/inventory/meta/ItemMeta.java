// Stand-in for the Bukkit API's org.bukkit.inventory.meta.ItemMeta: an item's display name and
// lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() {

        return displayName != null && !displayName.isEmpty();

    }

    public String getDisplayName() {

        return displayName;

    }

    public void setDisplayName(String name) {

        displayName = name;

    }

    // A copy of the lore, null when there is none

    public List<String> getLore() {

        return lore == null ? null : new ArrayList<>(lore);

    }

    public void setLore(List<String> lore) {

        this.lore = lore == null ? null : new ArrayList<>(lore);

    }

    @Override
    public ItemMeta clone() {

        try {

            return (ItemMeta) super.clone();

        } catch (CloneNotSupportedException e) {

            throw new AssertionError(e);

        }

    }

}
