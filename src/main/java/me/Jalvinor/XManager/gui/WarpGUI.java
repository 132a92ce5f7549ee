/*
 * Builds two warp menus from the CONFIG and WARPS files, which are read through ConfigManager. One
 * is a manager menu with set, delete and list items, and the other lists one item per warp. Both
 * open methods call loadConfig before they read anything. The static warpsMap is shared by every
 * instance. XManager fills it on enable from the Warps section of the WARPS file and clears it on
 * disable. That map alone decides which warps the list shows, while the WARPS file is read only
 * for each warp's DisplayColour.
 */
package me.Jalvinor.XManager.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.Jalvinor.XManager.Permissions;
import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XManager.config.ConfigUtils;
import me.Jalvinor.XResources.InventoryUtils;
import me.Jalvinor.XResources.ItemUtils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WarpGUI {

    /**
     * Each WarpGUI builds its own ConfigManager and ConfigUtils from the plugin it is given.
     */
    private ConfigManager configManager;
    private InventoryUtils invUtils;
    private ItemUtils itemUtils;
    private Permissions permissions;
    private ConfigUtils configUtils;

    public WarpGUI(XManager plugin) {

        configManager = new ConfigManager(plugin);
        invUtils = new InventoryUtils();
        itemUtils = new ItemUtils();
        permissions = new Permissions();
        configUtils = new ConfigUtils(plugin);

    }

    // Stores all the warps, mapped to their world

    public static HashMap<String, String> warpsMap = new HashMap<>();

    // This class includes methods to open 2 GUIs

    public void openWarpsManagerGUI(Player player) {

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        // Create the Warp GUI

        Inventory warpsManagerInv = invUtils.createNewInventory("Warps Manager", config.getInt("Warps.WarpManagerGUI.Size"));

        // Each item's material, data, amount, name and lore come from sibling paths under its own
        // WarpManagerGUI key.
        ItemStack setWarp = configUtils.createPathItem("Warps.WarpManagerGUI.SetWarp.Material", "Warps.WarpManagerGUI.SetWarp.Data", "Warps.WarpManagerGUI.SetWarp.Amount",
                "Warps.WarpManagerGUI.SetWarp.DisplayName", "Warps.WarpManagerGUI.SetWarp.Lore");

        ItemStack deleteWarp = configUtils.createPathItem("Warps.WarpManagerGUI.DeleteWarp.Material", "Warps.WarpManagerGUI.DeleteWarp.Data", "Warps.WarpManagerGUI.DeleteWarp.Amount",
                "Warps.WarpManagerGUI.DeleteWarp.DisplayName", "Warps.WarpManagerGUI.DeleteWarp.Lore");

        ItemStack listWarp = configUtils.createPathItem("Warps.WarpManagerGUI.ListWarp.Material", "Warps.WarpManagerGUI.ListWarp.Data", "Warps.WarpManagerGUI.ListWarp.Amount",
                "Warps.WarpManagerGUI.ListWarp.DisplayName", "Warps.WarpManagerGUI.ListWarp.Lore");

        // The permission checks run on the built items before they are placed, using the
        // ShowAccess flag read for each item.
        itemUtils.showAccess(player, permissions.WARPS_SET, setWarp, config.getBoolean("Warps.WarpManagerGUI.SetWarp.ShowAccess"));
        itemUtils.showAccess(player, permissions.WARPS_DELETE, deleteWarp, config.getBoolean("Warps.WarpManagerGUI.DeleteWarp.ShowAccess"));
        itemUtils.showAccess(player, permissions.WARPS_LIST, listWarp, config.getBoolean("Warps.WarpManagerGUI.ListWarp.ShowAccess"));

        // The three items are placed before the pane fill, so the fill loop skips their slots.
        invUtils.setInvItem(warpsManagerInv, config.getInt("Warps.WarpManagerGUI.SetWarp.Slot"), setWarp);
        invUtils.setInvItem(warpsManagerInv, config.getInt("Warps.WarpManagerGUI.DeleteWarp.Slot"), deleteWarp);
        invUtils.setInvItem(warpsManagerInv, config.getInt("Warps.WarpManagerGUI.ListWarp.Slot"), listWarp);

        // The fill loop only covers slots that are still null or AIR, so every configured item
        // keeps its slot. All panes share a single ItemStack built once.
        if (config.getBoolean("Warps.WarpManagerGUI.EmptySlots.FillWithGlassPanes")) {

            // DataValue is cast to short to serve as the glass pane's colour data.
            short data = (short) config.getInt("Warps.WarpManagerGUI.EmptySlots.DataValue");
            ItemStack borderItem = itemUtils.createGlassPane(Material.STAINED_GLASS_PANE, 1, data, " ", " ");

            for (int count = 0; count < warpsManagerInv.getSize(); count++) {

                if (warpsManagerInv.getItem(count) == null || warpsManagerInv.getItem(count).getType() == Material.AIR) {

                    warpsManagerInv.setItem(count, borderItem);

                }

            }

        }

        player.openInventory(warpsManagerInv);

    }

    /**
     * Each warp in warpsMap becomes one item, placed in consecutive slots starting at 0.
     */
    public void openWarpsListGUI(Player player) {

        // Both files are loaded: CONFIG supplies the menu layout, and WARPS supplies each warp's
        // DisplayColour.
        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        configManager.loadConfig(ConfigManager.ConfigFile.WARPS);

        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigManager.ConfigFile.WARPS);

        // Create Warp List GUI

        Inventory warpsListInv = invUtils.createNewInventory("Warps List", config.getInt("Warps.WarpListGUI.Size"));
        // This lore template is shared by every warp item, and each warp gets its own copy with
        // the placeholders filled in.
        List<String> warpItemLore = config.getStringList("Warps.WarpListGUI.Lore");

        // count is both the number of warps placed so far and the slot of the next item. HashMap
        // key order is unspecified, so the slot order of warps can differ from the file order.
        int count = 0;
        for (String warpName : warpsMap.keySet()) {

            // The list shows only as many warps as its size holds.
            if (count == warpsListInv.getSize()) break;

            // Keys are warp names, so two warps with the same name under different worlds leave
            // only one map entry and one world.
            String worldName = warpsMap.get(warpName);
            List<String> newLore = new ArrayList<>();

            // Appends data onto warpItem lore

            for (String loreLine : warpItemLore) {

                // The %warp_name% placeholder becomes the DisplayColour string followed by the
                // name. For example, a colour of "&a" and a name "spawn" give "&aspawn", and
                // %world_name% becomes the mapped world.
                loreLine = loreLine.replace("%world_name%", worldName).replace("%warp_name%", (warpsConfig.getString("Warps." + worldName + "." + warpName + ".DisplayColour") + warpName));
                newLore.add(loreLine);

            }

            // Creates a warpItem and inserts it into the GUI

            ItemStack warpItem = itemUtils.createCustomItem(Material.valueOf(config.getString("Warps.WarpListGUI.Material")), 1, (warpsConfig.getString("Warps." + worldName + "." + warpName + ".DisplayColour") + warpName), newLore);
            // With a list size of 9 and 12 warps, slots 0 to 8 are filled and the loop stops
            // before the other 3.
            invUtils.setInvItem(warpsListInv, count, warpItem);
            count++;

        }

        // Opens the warps list GUI for player

        player.openInventory(warpsListInv);

    }

}
