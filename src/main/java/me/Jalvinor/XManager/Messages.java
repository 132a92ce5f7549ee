package me.Jalvinor.XManager;

import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XResources.GeneralUtils;
import me.Jalvinor.XResources.MessageUtils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/*
* This class can be used to send messages for those
* which aren't predefined in my XResources API with
* any placeholders in the message
* */

public class Messages {

    private GeneralUtils generalUtils;
    private ConfigManager configManager;
    private MessageUtils messageUtils;

    public Messages(XManager plugin) {

        configManager = new ConfigManager(plugin);
        generalUtils = new GeneralUtils();
        messageUtils = new MessageUtils();

    }

    /**
     * Expands the four prefix placeholders from the locale file and colourises the result. Every
     * prefix key must exist, since String.replace throws NullPointerException on a null
     * replacement.
     */
    public String replacePrefixes(String stringReplaced) {

        configManager.loadConfig(ConfigManager.ConfigFile.LOCALE);
        FileConfiguration locale = configManager.getConfig(ConfigManager.ConfigFile.LOCALE);

        // "%prefix%" cannot match inside "%prefix_alert%" or the others because the character
        // after "prefix" differs, so these replacements can run in any order.
        stringReplaced = stringReplaced.replace("%prefix_alert%", locale.getString("PrefixAlert"));
        stringReplaced = stringReplaced.replace("%prefix_warning%", locale.getString("PrefixWarning"));
        stringReplaced = stringReplaced.replace("%prefix%", locale.getString("Prefix"));
        stringReplaced = stringReplaced.replace("%prefix_info%", locale.getString("PrefixInfo"));

        return generalUtils.colourise(stringReplaced);

    }

    // Send gamemode changed message (Had to do this because of the
    // placeholders %old_gamemode% and %new_gamemode%

    public void sendGamemode(Player player, String oldGamemode, String newGamemode) {

        configManager.loadConfig(ConfigManager.ConfigFile.LOCALE);
        FileConfiguration locale = configManager.getConfig(ConfigManager.ConfigFile.LOCALE);

        String path = "Messages.GamemodeChange";

        // Checks if config entry is list or not, and runs message
        // accordingly

        if (locale.isList(path)) {

            // A list entry sends one message per line. Prefixes are expanded before the gamemode
            // placeholders, so gamemode names are never scanned for prefixes.
            for (String line : locale.getStringList(path)) {

                line = replacePrefixes(line);
                line = line.replace("%old_gamemode%", oldGamemode)
                        .replace("%new_gamemode%", newGamemode);
                messageUtils.notifyColour(player, line);

            }

        } else {

            // A missing entry gives null here, and replacePrefixes then throws.
            path = locale.getString(path);
            path = replacePrefixes(path);
            path = path.replace("%old_gamemode%", oldGamemode).replace("%new_gamemode%", newGamemode);
            messageUtils.notifyColour(player, path);

        }

    }

    // Notify colour with prefixes replaced
    // How to use:
    // Pass "player" and the message itself <-- single message, or
    // Pass "player" and "Locale.File.Path" <-- list of messages as a path

    public void notifyColour(Player player, String path) {

        configManager.loadConfig(ConfigManager.ConfigFile.LOCALE);
        FileConfiguration locale = configManager.getConfig(ConfigManager.ConfigFile.LOCALE);

        // Checks if config entry is list or not, and runs message
        // accordingly

        if (locale.isList(path)) {

            // Here path is a config key, and its list is sent line by line.
            for (String line : locale.getStringList(path)) {

                line = replacePrefixes(line);
                messageUtils.notifyColour(player, line);

            }

        } else {

            // A non-list value is treated as the message text itself, not as a key, so a key
            // holding a single string is sent as the key text.
            path = replacePrefixes(path);
            messageUtils.notifyColour(player, path);

        }

    }

}
