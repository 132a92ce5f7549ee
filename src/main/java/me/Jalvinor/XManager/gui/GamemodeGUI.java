package me.Jalvinor.XManager.gui;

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

/*
* This class is responsible for all methods related to the gamemode GUI
* */

public class GamemodeGUI {

    // Only use this file for whenever
    // we want to retrieve information from the configuration

    private FileConfiguration config;

    // Initiate InventoryUtils & ItemUtils

    private InventoryUtils invUtils;
    private ItemUtils itemUtils;

    // Initiate XManager's methods

    private ConfigManager configManager;
    private Permissions permissions;
    private ConfigUtils configUtils;

    /**
     * Each instance creates its own ConfigManager, ConfigUtils and Permissions.
     */
    public GamemodeGUI(XManager plugin) {

        // Init InventoryUtils & ItemUtils

        invUtils = new InventoryUtils();
        itemUtils = new ItemUtils();

        // Initiate XManager's methods

        configManager = new ConfigManager(plugin);
        permissions = new Permissions();
        configUtils = new ConfigUtils(plugin);

    }

    // This method is used to open the Gamemode GUI

    public void openGamemodeGUI(Player player) {

        // Configuration loading + initiation - always use configuration.getConfig(ConfigFile.CONFIG);

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        // Stored in a field but reassigned after loadConfig on every open.
        config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        // Create the Gamemode GUI

        Inventory gamemodeInv = invUtils.createNewInventory("Gamemode", config.getInt("GamemodeGUI.Size"));

        // Creates all the items used for gamemodes in the GUI

        ItemStack survivalItem = configUtils.createPathItem("GamemodeGUI.Survival.Material", "GamemodeGUI.Survival.Data", "GamemodeGUI.Survival.Amount",
                "GamemodeGUI.Survival.DisplayName", "GamemodeGUI.Survival.Lore");

        ItemStack creativeItem = configUtils.createPathItem("GamemodeGUI.Creative.Material", "GamemodeGUI.Creative.Data", "GamemodeGUI.Creative.Amount",
                "GamemodeGUI.Creative.DisplayName", "GamemodeGUI.Creative.Lore");

        ItemStack adventureItem = configUtils.createPathItem("GamemodeGUI.Adventure.Material", "GamemodeGUI.Adventure.Data", "GamemodeGUI.Adventure.Amount",
                "GamemodeGUI.Adventure.DisplayName", "GamemodeGUI.Adventure.Lore");

        // All four items are built before showAccess runs, so whatever showAccess changes on an
        // item is what gets placed.
        ItemStack spectatorItem = configUtils.createPathItem("GamemodeGUI.Spectator.Material", "GamemodeGUI.Spectator.Data", "GamemodeGUI.Spectator.Amount",
                "GamemodeGUI.Spectator.DisplayName", "GamemodeGUI.Spectator.Lore");

        // Checks if player has access to view the specific items

        itemUtils.showAccess(player, permissions.GAMEMODE_SURVIVAL, survivalItem, config.getBoolean("GamemodeGUI.Survival.ShowAccess"));
        itemUtils.showAccess(player, permissions.GAMEMODE_CREATIVE, creativeItem, config.getBoolean("GamemodeGUI.Creative.ShowAccess"));
        itemUtils.showAccess(player, permissions.GAMEMODE_ADVENTURE, adventureItem, config.getBoolean("GamemodeGUI.Adventure.ShowAccess"));
        itemUtils.showAccess(player, permissions.GAMEMODE_SPECTATOR, spectatorItem, config.getBoolean("GamemodeGUI.Spectator.ShowAccess"));

        // Inserts the gamemode items into the inventory

        invUtils.setInvItem(gamemodeInv, config.getInt("GamemodeGUI.Survival.Slot"), survivalItem);
        // Items are placed before the fill loop, so the panes only take slots left empty.
        invUtils.setInvItem(gamemodeInv, config.getInt("GamemodeGUI.Creative.Slot"), creativeItem);
        invUtils.setInvItem(gamemodeInv, config.getInt("GamemodeGUI.Adventure.Slot"), adventureItem);
        invUtils.setInvItem(gamemodeInv, config.getInt("GamemodeGUI.Spectator.Slot"), spectatorItem);

        // Check if GUI should be filled with borders, and adds them if true

        if (config.getBoolean("GamemodeGUI.EmptySlots.FillWithGlassPanes")) {

            // The data value selects the stained glass pane colour. The cast to short wraps
            // out-of-range numbers.
            short data = (short) config.getInt("GamemodeGUI.EmptySlots.DataValue");
            // A blank name and lore keep the panes from showing text.
            ItemStack borderItem = itemUtils.createGlassPane(Material.STAINED_GLASS_PANE, 1, data, " ", " ");

            for (int count = 0; count < gamemodeInv.getSize(); count++) {

                // Empty slots may report null or AIR, so both count as empty.
                if (gamemodeInv.getItem(count) == null || gamemodeInv.getItem(count).getType() == Material.AIR) {

                    gamemodeInv.setItem(count, borderItem);

                }

            }

        }

        // Open the GUI for player

        player.openInventory(gamemodeInv);

    }

}
