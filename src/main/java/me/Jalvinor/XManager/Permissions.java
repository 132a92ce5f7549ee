/*
 * Holds the permission node strings that the gamemode and warp menus check. They are instance
 * fields, not static ones, so callers create a Permissions object to read them.
 */
package me.Jalvinor.XManager;

public class Permissions {

    //Gamemode Permissions

    public final String GAMEMODE_CREATIVE = "XManager.Gamemode.Creative";
    public final String GAMEMODE_SURVIVAL = "XManager.Gamemode.Survival";
    public final String GAMEMODE_ADVENTURE = "XManager.Gamemode.Adventure";
    public final String GAMEMODE_SPECTATOR = "XManager.Gamemode.Spectator";

    //Warps Permissions

    public final String WARPS_SET = "XManager.Warps.Set";
    public final String WARPS_DELETE = "XManager.Warps.Delete";
    public final String WARPS_LIST = "XManager.Warps.List";

}
