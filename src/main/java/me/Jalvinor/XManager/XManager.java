package me.Jalvinor.XManager;

import java.util.HashMap;

import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XManager.gui.WarpGUI;
import me.Jalvinor.XManager.listeners.GamemodeGUIListener;
import me.Jalvinor.XManager.listeners.WarpGUIListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class XManager extends JavaPlugin {

    /**
     * This is the same object as the static WarpGUI.warpsMap, so warps added here appear in the
     * warp list GUI.
     */
    public HashMap<String, String> warpsMap;

    private ConfigManager configManager;

    @Override
    public void onEnable() {

        configManager = new ConfigManager(this);
        warpsMap = WarpGUI.warpsMap;

        // Loads all the default configurations from resources

        configManager.loadConfigs();

        // Registers all commands and listeners

        registerAll();

        // Adds all warps specified in warps.yml to the warp menu

        addWarpsToList();

    }

     /**
      * Empties the shared static map, so the next enable rebuilds it from warps.yml.
      */
     @Override
     public void onDisable() {

         warpsMap.clear();

     }

    // Register all listeners & commands

    private void registerAll() {

        PluginManager pluginManager = Bukkit.getPluginManager();

        // Register listeners

        pluginManager.registerEvents(new GamemodeGUIListener(this), this);
        pluginManager.registerEvents(new WarpGUIListener(this), this);

        // Register commands

        CommandsHandler commandsHandler = new CommandsHandler(this);
        // getCommand returns null for a command not declared in plugin.yml, which would throw
        // here.
        getCommand("xgamemode").setExecutor(commandsHandler);
        getCommand("xwarp").setExecutor(commandsHandler);

    }

    // Add all the warp locations specified in warps.yml into the warps menu

    private void addWarpsToList() {

        configManager.loadConfig(ConfigManager.ConfigFile.WARPS);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigManager.ConfigFile.WARPS);

        // Expects the layout Warps.<world>.<warpName> in warps.yml.
        if (!warpsConfig.contains("Warps")) return;

        for (String world : warpsConfig.getConfigurationSection("Warps").getKeys(false)) {

            for (String warpName : warpsConfig.getConfigurationSection("Warps." + world).getKeys(false)) {

                // Keyed by warp name only, so equal names in two worlds keep the last world read.
                warpsMap.put(warpName, world);

            }

        }

    }

}
