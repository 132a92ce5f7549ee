/*
 * Drives the warp menus: the "Warps Manager" inventory with set, delete and list buttons, and the
 * "Warps List" inventory of warp items. Setting a warp takes two steps. The SetWarp button puts
 * the player's name in settingWarp, the next chat message becomes the warp name and is saved on
 * the main thread through WarpUtils, and a 600-tick task drops the name if no message came.
 * Deleting is a mode: DeleteWarp adds the name to deletingWarp and opens the list, where a
 * right-click deletes instead of teleporting, and closing the list ends the mode.
 */
package me.Jalvinor.XManager.listeners;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.Jalvinor.XManager.Messages;
import me.Jalvinor.XManager.Permissions;
import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XManager.config.ConfigManager.ConfigFile;
import me.Jalvinor.XManager.gui.WarpGUI;
import me.Jalvinor.XManager.utils.WarpUtils;
import me.Jalvinor.XResources.GeneralUtils;
import me.Jalvinor.XResources.MessageUtils;
import me.Jalvinor.XResources.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class WarpGUIListener implements Listener {

    // Global vars.
    private ConfigManager configManager;
    private GeneralUtils generalUtils;
    private WarpUtils warpUtils;
    private MessageUtils messageUtils;
    private XManager plugin;
    private WarpGUI warpGui;
    private Permissions permissions;
    private Messages messages;
    private PlayerUtils playerUtils;

    public WarpGUIListener(XManager plugin) {
        // Load all.
        this.plugin = plugin;
        configManager = new ConfigManager(plugin);
        generalUtils = new GeneralUtils();
        warpUtils = new WarpUtils(plugin);
        messageUtils = new MessageUtils();
        warpGui = new WarpGUI(plugin);
        playerUtils = new PlayerUtils();
        permissions = new Permissions();
        messages = new Messages(plugin);
    }


    // Vars. settingWarp is also read and changed by the chat thread.
    private Set<String> settingWarp = ConcurrentHashMap.newKeySet();
    /**
     * Read and changed only in the inventory click and close handlers, which Bukkit runs on the
     * main thread.
     */
    private HashSet<String> deletingWarp = new HashSet<String>();

    // Events.

    // Checks if player has closed inventory.
    @EventHandler
    public void playerCloseInventory(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Inventory inv = event.getInventory();
        // Leaving the list ends delete mode, so a list opened later through ListWarp teleports
        // again. A deletion also closes the list, so each DeleteWarp click allows one deletion.
        if (inv.getName().equals("Warps List")) {
            if (deletingWarp.contains(player.getName())) {
                deletingWarp.remove(player.getName());
            }
        }
    }

    @EventHandler
    public void chatEvent(AsyncPlayerChatEvent event) {

        // Fields.
        Player player = event.getPlayer();
        // The whole message becomes the warp name. For example, typing spawn in world stores the
        // warp at Warps.world.spawn and maps spawn to world in warpsMap.
        String message = event.getMessage();

        // Check if player can set warp, removing them from the set.
        if (settingWarp.remove(player.getName())) {

            // Cancel, then save on the main thread, which owns warps.yml and warpsMap.
            event.setCancelled(true);

            // A delay of 0 ticks runs the task on the next main-thread tick, with player and
            // message captured by the anonymous Runnable.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

                @Override
                public void run() {

                    // Save, then notify and add warp to warpsMap only once it is saved.
                    if (warpUtils.saveWarpToFile(player, message)) {

                        // Nothing is sent on failure, because saveWarpToFile has already sent the
                        // no-permission or warp-exists message, or printed the IOException.
                        messageUtils.notifyColour(player, "&e&l(!) &eYou have set the warp as &6" + message + "&e.");
                        plugin.warpsMap.put(message, player.getWorld().getName());

                    }

                }

            }, 0);

        }

    }

    // Handles the inventory click events.
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Loaded on every click, as in the gamemode menu, so button materials and names are read
        // again each time.
        configManager.loadConfigs();
        FileConfiguration config = configManager.getConfig(ConfigFile.CONFIG);
        // Find the fields.
        ItemStack clickedItem = event.getCurrentItem();
        Inventory clickedInv = event.getClickedInventory();
        Player player = (Player) event.getWhoClicked();
        // Null checker.
        if (clickedItem == null || !clickedItem.hasItemMeta()) {
            return;
        }
        String invName = clickedInv.getName();
        // Check for inv with name.
        if (invName.equals("Warps Manager")) {
            // Null checker.
            if (clickedItem.getItemMeta().hasDisplayName()) {
                // Find display name and material of item.
                String itemDisplayName = clickedItem.getItemMeta().getDisplayName();
                Material itemMaterial = clickedItem.getType();
                // Cancel all useless buttons.
                if (itemMaterial == Material.STAINED_GLASS_PANE) {
                    event.setCancelled(true);
                }
                // Check all buttons.
                if (itemMaterial == Material.valueOf(config.getString("Warps.WarpManagerGUI.SetWarp.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("Warps.WarpManagerGUI.SetWarp.DisplayName")))) {
                        // This blocks a second request while one is pending. A second request
                        // would otherwise schedule another timeout task for the same name.
                        if (settingWarp.contains(player.getName())) {
                            messageUtils.notifyColour(player, "&c&l(!) &cYou are already in progress of creating a warp.");
                            event.setCancelled(true);
                            return;
                        }
                        event.setCancelled(true);
                        player.closeInventory();
                        // The 30 seconds told to the player match the 600-tick delay below, at 20
                        // ticks per second.
                        messageUtils.notifyColour(player, "&e&l(!) &eYou have &630 seconds &eto enter the name of the warp.");
                        // Add player to set.
                        settingWarp.add(player.getName());

                        // Remove player from set in 30 seconds.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

                            @Override
                            public void run() {

                                // remove returns true only while the name is still pending. If
                                // chatEvent has already taken it, no failure message is sent.
                                if (settingWarp.remove(player.getName())) {
                                    messageUtils.notifyColour(player, "&c&l(!) &cYou failed to set the name of the warp.");
                                }

                            }

                        }, 600);
                    }
                }
                if (itemMaterial == Material.valueOf(config.getString("Warps.WarpManagerGUI.DeleteWarp.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("Warps.WarpManagerGUI.DeleteWarp.DisplayName")))) {
                        // Only deletion is checked here. Setting is checked against WARPS_SET
                        // inside saveWarpToFile, and teleporting against each warp's stored
                        // Permission inside teleportToWarp.
                        if (!playerUtils.checkPermission(player, permissions.WARPS_DELETE)) {
                            messages.notifyColour(player, "Messages.NoPermission");
                            event.setCancelled(true);
                            return;
                        }

                        event.setCancelled(true);
                        player.closeInventory();
                        // The manager is closed before the name is added, and the close handler
                        // ignores every title except "Warps List". The mode therefore lasts until
                        // the list opened next is closed.
                        deletingWarp.add(player.getName());
                        warpGui.openWarpsListGUI(player);
                    }
                }
                if (itemMaterial == Material.valueOf(config.getString("Warps.WarpManagerGUI.ListWarp.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("Warps.WarpManagerGUI.ListWarp.DisplayName")))) {
                        event.setCancelled(true);
                        player.closeInventory();
                        warpGui.openWarpsListGUI(player);
                    }
                }

            }
            // Check for list inv.
        }
        if (invName.equals("Warps List")) {
            // Find name of item warp.
            String itemDisplayName = clickedItem.getItemMeta().getDisplayName();
            Material itemMaterial = clickedItem.getType();
            // Check for material of item warp.
            if (itemMaterial == Material.valueOf(config.getString("Warps.WarpListGUI.Material"))) {
                // Right-click is the only click that acts. Any other click on a warp item is just
                // cancelled, so the item stays put.
                if (event.getClick() == ClickType.RIGHT) {
                    if (deletingWarp.contains(player.getName())) {
                        // Delete section then.
                        String warpName = ChatColor.stripColor(itemDisplayName);
                        // Delete warp.
                        warpUtils.deleteWarpFromFile(player, warpName);
                        // The warp is removed from the player's current world, because
                        // deleteWarpFromFile builds the path from player.getWorld().
                        event.setCancelled(true);
                        // Closing fires the close event, which clears delete mode.
                        player.closeInventory();
                        messageUtils.notifyColour(player, "&e&l(!) &eYou have deleted the warp " + itemDisplayName + "&e.");

                        // Remove warp from map.
                        plugin.warpsMap.remove(warpName);
                    } else {
                        // Teleport the player to the warp.
                        warpUtils.teleportToWarp(player, ChatColor.stripColor(itemDisplayName));
                        // teleportToWarp also looks the warp up in the player's current world and
                        // checks its stored permission before moving the player.
                        event.setCancelled(true);
                        player.closeInventory();
                    }
                } else {
                    event.setCancelled(true);
                }
            }
        }
    }
}
