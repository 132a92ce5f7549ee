// Stand-in for PlayerUtils of the author's XResources library, which no registry serves.
package me.Jalvinor.XResources;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PlayerUtils {

    public boolean checkPermission(Player player, String permission) {

        return player.hasPermission(permission);

    }

    public void setGamemode(Player player, GameMode mode) {

        player.setGameMode(mode);

    }

}
