/*
 * Builds a gamemode selector inventory and opens it for a player, with its size and its survival,
 * creative and adventure items all read from the CONFIG file. The file is reloaded on every open,
 * so edits to it show up the next time the menu is opened.
 */
package me.Jalvinor.XManager.gamemode;

import static me.Jalvinor.XManager.config.ConfigManager.ConfigFile.CONFIG;

import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XResources.InventoryUtils;
import me.Jalvinor.XResources.ItemUtils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GamemodeGUI {
    /**
     * Stays unset until the first call to openGamemodeGUI and is replaced on each later call.
     */
    private FileConfiguration config;
    private InventoryUtils invUtils = new InventoryUtils();
    private ItemUtils itemUtils = new ItemUtils();
    private ConfigManager configManager;

    public GamemodeGUI(XManager plugin){
        configManager = new ConfigManager(plugin);
    }

    public void openGamemodeGUI(Player player){
        // Loading must come before getConfig so the values read below come from the file as it is
        // now.
        configManager.loadConfig(CONFIG);
        config = configManager.getConfig(CONFIG);
        // Each Material name below must match a Bukkit enum constant exactly, or Material.valueOf
        // throws IllegalArgumentException before the menu opens.
        Inventory gamemodeInv = invUtils.createNewInventory("Gamemode Selector", config.getInt("GamemodeGUI.Size"));
        //SURVIVAL SECTION
        ItemStack surItem = itemUtils.createCustomItem(Material.valueOf(config.getString("GamemodeGUI.Survival.Material")), config.getInt("GamemodeGUI.Survival.Amount"), config.getString("GamemodeGUI.Survival.DisplayName"), config.getStringList("GamemodeGUI.Survival.Lore"));
        //CREATIVE SECTION
        ItemStack creItem = itemUtils.createCustomItem(Material.valueOf(config.getString("GamemodeGUI.Creative.Material")), config.getInt("GamemodeGUI.Creative.Amount"), config.getString("GamemodeGUI.Creative.DisplayName"), config.getStringList("GamemodeGUI.Creative.Lore"));
        //ADVENTURE SECTION
        ItemStack advItem = itemUtils.createCustomItem(Material.valueOf(config.getString("GamemodeGUI.Adventure.Material")), config.getInt("GamemodeGUI.Adventure.Amount"), config.getString("GamemodeGUI.Adventure.DisplayName"), config.getStringList("GamemodeGUI.Adventure.Lore"));
        // Slot numbers come from config and should fall within the configured inventory size.
        invUtils.setInvItem(gamemodeInv, (config.getInt("GamemodeGUI.Survival.Slot")), surItem);
        invUtils.setInvItem(gamemodeInv, (config.getInt("GamemodeGUI.Creative.Slot")), creItem);
        invUtils.setInvItem(gamemodeInv, (config.getInt("GamemodeGUI.Adventure.Slot")), advItem);
        player.openInventory(gamemodeInv);
    }

}
