// Stand-in for the Bukkit API's org.bukkit.Bukkit: the static way to the running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    // The server sets itself here when it starts

    public static void setServer(Server newServer) {

        server = newServer;

    }

    public static PluginManager getPluginManager() {

        return server.getPluginManager();

    }

    public static BukkitScheduler getScheduler() {

        return server.getScheduler();

    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {

        return new Inventory(size, title);

    }

}
