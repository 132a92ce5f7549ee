/*
 * Changes a player's game mode behind a permission named after the mode, then reports the old and
 * new modes, read from the player before and after the change.
 */
package me.Jalvinor.XManager.utils;

import java.util.Locale;

import me.Jalvinor.XManager.Messages;
import me.Jalvinor.XManager.Permissions;
import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XResources.PlayerUtils;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class GamemodeUtils {

    private PlayerUtils playerUtils = new PlayerUtils();
    private Permissions permissions = new Permissions();
    private Messages messages;

    public GamemodeUtils(XManager plugin) {
        messages = new Messages(plugin);
    }

    // Sets the gamemode of the player.
    public void setGamemode(Player player, GameMode mode) {
        // Check permission.
        if (!playerUtils.checkPermission(player, "XManager.Gamemode." + permissionName(mode))) {
            // Without the permission the mode stays as it is and only the Messages.NoPermission
            // message is sent.
            messages.notifyColour(player, "Messages.NoPermission");
            return;
        }
        // Find old gamemode.
        String oldGamemode = player.getGameMode().toString();
        // Set new gamemode.
        playerUtils.setGamemode(player, mode);
        // Find new gamemode.
        String newGamemode = player.getGameMode().toString();
        // Notify player.
        messages.sendGamemode(player, oldGamemode, newGamemode);
    }

    // Finds the permission suffix for the gamemode.
    private String permissionName(GameMode mode) {
        String name = mode.name();
        // The first letter is kept and the rest is lowercased with Locale.ROOT. For example,
        // SPECTATOR gives Spectator and the permission XManager.Gamemode.Spectator.
        return name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT);
    }

}
