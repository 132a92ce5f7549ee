/*
 * Builds GUI items from entries in the CONFIG file, with each item property read from its own
 * path. The getters each call loadConfig before reading a single value. createPathItem chains
 * these getters into one ItemStack: it sets the material, amount and data, then a colourised
 * display name and lore. Callers pass five parallel paths, such as "GamemodeGUI.Survival.Material"
 * and "GamemodeGUI.Survival.Amount".
 */
package me.Jalvinor.XManager.config;

import java.util.ArrayList;
import java.util.List;

import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XResources.GeneralUtils;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/*
* This class is meant to be used as the class includes
* many utility methods in order to help with configuration
* path handling and item creation
* */

public class ConfigUtils {

    // ConfigManager is used to get information
    // about the location of all config paths and sections

    private ConfigManager configManager;

    // Used to add colour to items

    private GeneralUtils generalUtils;

    /**
     * Each ConfigUtils has its own ConfigManager, so it shares no loaded state with the caller's
     * ConfigManager.
     */
    public ConfigUtils(XManager plugin) {

        configManager = new ConfigManager(plugin);
        generalUtils = new GeneralUtils();

    }

    // Utility methods:

    public String getItemMaterial(String pathToMaterial) {

        // Every getter reloads the file before it reads, so a single createPathItem call loads the
        // config once per property it reads.
        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        return config.getString(pathToMaterial);

    }

    /**
     * Bukkit's getInt gives 0 for a missing path, and createPathItem treats that 0 as "no data
     * value".
     */
    public int getItemData(String pathToData) {

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        return config.getInt(pathToData);

    }

    public int getItemAmount(String pathToAmount) {

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        return config.getInt(pathToAmount);

    }

    public String getItemDisplayName(String pathToName) {

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        return config.getString(pathToName);

    }

    /**
     * A missing lore path gives an empty list, which results in an item with no lore lines.
     */
    public List<String> getItemLore(String pathToLore) {

        configManager.loadConfig(ConfigManager.ConfigFile.CONFIG);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.CONFIG);

        return config.getStringList(pathToLore);

    }

    // Item creation methods:

    public ItemStack createPathItem(String pathToMaterial, String pathToData, String pathToAmount,
                                    String pathToDisplayName, String pathToLore) {

        // Material.valueOf needs the exact enum constant name, such as "DIAMOND_SWORD". A missing
        // path passes null, and an unmatched name makes the call throw.
        ItemStack item = new ItemStack(Material.valueOf(getItemMaterial(pathToMaterial)));
        item.setAmount(getItemAmount(pathToAmount));
        // A data value of 0 leaves the durability at its default. For example, a value of 14 is
        // cast to short 14 and set as the durability.
        if (getItemData(pathToData) != 0) item.setDurability((short) getItemData(pathToData));

        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(generalUtils.colourise(getItemDisplayName(pathToDisplayName)));

        // Each lore line is colourised separately, and the new list replaces any lore the meta
        // already held.
        List<String> loreList = new ArrayList<>();

        for (String loreLine : getItemLore(pathToLore)) {

            loreList.add(generalUtils.colourise(loreLine));

        }

        itemMeta.setLore(loreList);

        item.setItemMeta(itemMeta);

        return item;

    }

}
