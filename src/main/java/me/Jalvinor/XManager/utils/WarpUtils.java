package me.Jalvinor.XManager.utils;

import java.io.IOException;

import me.Jalvinor.XManager.Messages;
import me.Jalvinor.XManager.Permissions;
import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XManager.config.ConfigManager.ConfigFile;
import me.Jalvinor.XResources.MessageUtils;
import me.Jalvinor.XResources.PlayerUtils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpUtils {

    private PlayerUtils playerUtils = new PlayerUtils();
    private MessageUtils messageUtils;
    private Permissions permissions = new Permissions();
    private Messages messages;
    private ConfigManager configManager;

    public WarpUtils(XManager plugin) {
        messages = new Messages(plugin);
        configManager = new ConfigManager(plugin);
        messageUtils = new MessageUtils();
    }

    // Saves the warp; true once it is saved.
    public boolean saveWarpToFile(Player player, String warpName) {
        // Check permission.
        if (!playerUtils.checkPermission(player, permissions.WARPS_SET)) {
            messages.notifyColour(player, "Messages.NoPermission");
            return false;
        }
        // Find fields.
        World world = player.getWorld();
        Location playerLoc = player.getLocation();
        String worldName = world.getName();
        String generalPath = "Warps." + worldName + "." + warpName;
        // Load and find warps config.
        configManager.loadConfig(ConfigFile.WARPS);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        // Create the warp count for this world if missing.
        if (!warpsConfig.contains("Number of Warps." + worldName)) {
            // Create a new number of warps for that world.
            warpsConfig.set("Number of Warps." + worldName, 0);
        }
        if (warpsConfig.contains(generalPath)) {
            messages.notifyColour(player, "WarpMessages.WarpExists");
            return false;
        }
        // Add 1 to the warp count.
        addToWarpCount(world);
        // Set up config file.
        warpsConfig.set(generalPath + ".X", playerLoc.getX());
        warpsConfig.set(generalPath + ".Y", playerLoc.getY());
        warpsConfig.set(generalPath + ".Z", playerLoc.getZ());
        warpsConfig.set(generalPath + ".Pitch", playerLoc.getPitch());
        warpsConfig.set(generalPath + ".Yaw", playerLoc.getYaw());
        warpsConfig.set(generalPath + ".DisplayColour", "&e");
        warpsConfig.set(generalPath + ".Permission", "XManager.Warps.Teleport." + warpName);
        try {
            warpsConfig.save(configManager.getConfigFile(ConfigFile.WARPS));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    // Deletes the warp.
    public void deleteWarpFromFile(Player player, String warpName) {
        // Find fields.
        World world = player.getWorld();
        String worldName = world.getName();
        configManager.loadConfig(ConfigFile.WARPS);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        warpsConfig.set("Warps." + worldName + "." + warpName, null);
        // Minus 1 from the warp count for that world.
        deleteFromWarpCount(world);
        try {
            warpsConfig.save(configManager.getConfigFile(ConfigFile.WARPS));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Teleports the player to the warp.
    public void teleportToWarp(Player player, String warpName) {
        configManager.loadConfig(ConfigFile.WARPS);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        String worldName = player.getWorld().getName();
        String generalPath = "Warps." + worldName + "." + warpName;
        // Check for permission.
        if (!playerUtils.checkPermission(player, warpsConfig.getString("Warps." + worldName + "." + warpName + ".Permission"))) {
            messages.notifyColour(player, "Messages.NoPermission");
            return;
        }
        Location teleportLoc = new Location(player.getWorld(), warpsConfig.getDouble(generalPath + ".X"), warpsConfig.getDouble(generalPath + ".Y"),
                warpsConfig.getDouble(generalPath + ".Z"), (float) warpsConfig.getDouble(generalPath + ".Yaw"), (float) warpsConfig.getDouble(generalPath + ".Pitch"));
        // Teleport player.
        player.teleport(teleportLoc);
        // Send message.
        messageUtils.notifyColour(player, "&e&l(!) &eYou have been teleported to " + warpsConfig.getString(generalPath + ".DisplayColour")
                + warpName + "&e.");
        try {
            warpsConfig.save(configManager.getConfigFile(ConfigFile.WARPS));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Adds to the warp count.
    private void addToWarpCount(World world) {
        String worldName = world.getName();
        String warpsCountPath = "Number of Warps." + worldName;
        // Grab the current number of warps from the config that the caller loaded and saves.
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        int warpsCount = warpsConfig.getInt(warpsCountPath);
        // Add 1 to the warps count.
        warpsCount++;
        // Set the new number.
        warpsConfig.set(warpsCountPath, warpsCount);
    }

    // Deletes from the warp count.
    private void deleteFromWarpCount(World world) {
        String worldName = world.getName();
        String warpsCountPath = "Number of Warps." + worldName;
        // Grab the current number of warps from the config that the caller loaded and saves.
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        int warpsCount = warpsConfig.getInt(warpsCountPath);
        // Subtract 1 from the warps count.
        warpsCount--;
        // Set the new number.
        warpsConfig.set(warpsCountPath, warpsCount);
    }

    // Checks if warp exists.
    public boolean checkWarpExists(Player player, String warpName) {
        // Fields.
        World world = player.getWorld();
        String worldName = world.getName();
        configManager.loadConfig(ConfigFile.WARPS);
        FileConfiguration warpsConfig = configManager.getConfig(ConfigFile.WARPS);
        if (warpsConfig.contains("Warps." + worldName + "." + warpName)) {
            return true;
        }
        return false;
    }

}
