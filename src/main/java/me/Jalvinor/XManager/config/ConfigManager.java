package me.Jalvinor.XManager.config;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import me.Jalvinor.XManager.XManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
* This class finds, saves and loads the plugin's
* configuration files in its data folder
* */

public class ConfigManager {

    // The configuration files, each with its file name

    public enum ConfigFile {

        CONFIG("config.yml"),
        LOCALE("locale.yml"),
        WARPS("warps.yml");

        private final String fileName;

        ConfigFile(String fileName) {

            this.fileName = fileName;

        }

    }

    private XManager plugin;

    // The configurations this instance loaded last

    private Map<ConfigFile, FileConfiguration> configs;

    public ConfigManager(XManager plugin) {

        this.plugin = plugin;
        configs = new EnumMap<>(ConfigFile.class);

    }

    // Saves each default file that is missing, then loads them all

    public void loadConfigs() {

        for (ConfigFile configFile : ConfigFile.values()) {

            if (!getConfigFile(configFile).exists()) plugin.saveResource(configFile.fileName, false);

            loadConfig(configFile);

        }

    }

    // Reads the file afresh into a new configuration, so one loaded before keeps its own changes

    public void loadConfig(ConfigFile configFile) {

        configs.put(configFile, YamlConfiguration.loadConfiguration(getConfigFile(configFile)));

    }

    public FileConfiguration getConfig(ConfigFile configFile) {

        return configs.get(configFile);

    }

    public File getConfigFile(ConfigFile configFile) {

        return new File(plugin.getDataFolder(), configFile.fileName);

    }

}
