// Stand-in for ItemUtils of the author's XResources library, which no registry serves.
package me.Jalvinor.XResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {

    private final GeneralUtils generalUtils;

    public ItemUtils() {

        generalUtils = new GeneralUtils();

    }

    // An item with a colourised name and lore

    public ItemStack createCustomItem(Material material, int amount, String name, List<String> lore) {

        ItemStack item = new ItemStack(material);
        item.setAmount(amount);

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(generalUtils.colourise(name));

        List<String> colourisedLore = new ArrayList<>();

        for (String line : lore) {

            colourisedLore.add(generalUtils.colourise(line));

        }

        meta.setLore(colourisedLore);
        item.setItemMeta(meta);

        return item;

    }

    // A pane of the colour that data selects, with one lore line

    public ItemStack createGlassPane(Material material, int amount, short data, String name, String lore) {

        ItemStack pane = createCustomItem(material, amount, name, Collections.singletonList(lore));
        pane.setDurability(data);

        return pane;

    }

    // When show is true, adds a lore line telling whether the player holds the permission

    public void showAccess(Player player, String permission, ItemStack item, boolean show) {

        if (!show) return;

        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore() == null ? new ArrayList<>() : meta.getLore();

        if (player.hasPermission(permission)) {

            lore.add(generalUtils.colourise("&aYou have access to this."));

        } else {

            lore.add(generalUtils.colourise("&cYou do not have access to this."));

        }

        meta.setLore(lore);
        item.setItemMeta(meta);

    }

}
