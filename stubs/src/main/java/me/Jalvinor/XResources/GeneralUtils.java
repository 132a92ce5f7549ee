// Stand-in for GeneralUtils of the author's XResources library, which no registry serves.
package me.Jalvinor.XResources;

import org.bukkit.ChatColor;

public class GeneralUtils {

    // Turns & colour codes into chat colours

    public String colourise(String text) {

        return ChatColor.translateAlternateColorCodes('&', text);

    }

}
