// Stand-in for the Bukkit API's org.bukkit.Material: the 1.12 names that the plug-in and its
// default config.yml use.
package org.bukkit;

public enum Material {

    AIR,
    STAINED_GLASS_PANE,
    IRON_SWORD,
    GRASS,
    MAP,
    EYE_OF_ENDER,
    COMPASS,
    BARRIER,
    BOOK,
    ENDER_PEARL

}
