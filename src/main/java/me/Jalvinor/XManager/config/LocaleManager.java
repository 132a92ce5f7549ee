package me.Jalvinor.XManager.config;

import me.Jalvinor.XManager.XManager;

import org.bukkit.configuration.file.FileConfiguration;

public class LocaleManager {

    // ConfigManager is used to get information
    // about the location of all config paths and sections

    private ConfigManager configManager;

    public LocaleManager(XManager plugin) {

        configManager = new ConfigManager(plugin);

    }

    // Grabs and returns string from the locale messages file

    public String getLocaleMessage(String configPath) {

        configManager.loadConfig(ConfigManager.ConfigFile.LOCALE);
        FileConfiguration config = configManager.getConfig(ConfigManager.ConfigFile.LOCALE);

        // Returns null when the path is missing.
        return config.getString(configPath);

    }

}
