/*
 * Handles clicks in the inventory titled "Gamemode", turning configured buttons into game mode
 * changes. Each click loads the configs, skips items without meta or a display name, and cancels
 * stained glass panes so the filler cannot be taken. The clicked item's material and display name
 * are matched against the Survival, Spectator, Creative and Adventure entries under GamemodeGUI. A
 * match cancels the click, closes the inventory and passes the mode to GamemodeUtils.setGamemode,
 * which checks the permission and notifies the player.
 */
package me.Jalvinor.XManager.listeners;

import me.Jalvinor.XManager.XManager;
import me.Jalvinor.XManager.config.ConfigManager;
import me.Jalvinor.XManager.config.ConfigManager.ConfigFile;
import me.Jalvinor.XManager.utils.GamemodeUtils;
import me.Jalvinor.XResources.GeneralUtils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GamemodeGUIListener implements Listener {

    private ConfigManager configManager;
    private GeneralUtils generalUtils;
    private GamemodeUtils gamemodeUtils;

    public GamemodeGUIListener(XManager plugin) {
        configManager = new ConfigManager(plugin);
        generalUtils = new GeneralUtils();
        gamemodeUtils = new GamemodeUtils(plugin);
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event) {
        // Configs are loaded on every click before they are read, so the button definitions are
        // fetched again for each click rather than kept in fields.
        configManager.loadConfigs();
        FileConfiguration config = configManager.getConfig(ConfigFile.CONFIG);
        // Find the fields.
        ItemStack clickedItem = event.getCurrentItem();
        Inventory clickedInv = event.getClickedInventory();
        Player player = (Player) event.getWhoClicked();
        // Null checker.
        if (clickedItem == null || !clickedItem.hasItemMeta()) {
            // Empty slots and plain items without meta stop here, before the inventory title is
            // read.
            return;
        }
        // The title is the only thing that marks this menu, so any inventory named "Gamemode" is
        // handled as the game mode GUI.
        String invName = clickedInv.getName();
        // Check inventory.
        if (invName.equals("Gamemode")) {
            // Null checker.
            if (clickedItem.getItemMeta().hasDisplayName()) {
                // Find displayname and material.
                String itemDisplayName = clickedItem.getItemMeta().getDisplayName();
                Material itemMaterial = clickedItem.getType();
                // Panes are only cancelled here; they still go on through the button checks below,
                // where the display name decides.
                if (itemMaterial == Material.STAINED_GLASS_PANE) {
                    // Cancel event.
                    event.setCancelled(true);
                }
                // Check all items.
                if (itemMaterial == Material.valueOf(config.getString("GamemodeGUI.Survival.Material"))) {
                    // A button needs both the configured material and an exact match with the
                    // colourised configured name. Material.valueOf throws IllegalArgumentException
                    // if the configured string is not a Material constant name.
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("GamemodeGUI.Survival.DisplayName")))) {
                        // Cancelling keeps the button in the GUI instead of moving it to the
                        // cursor, and the inventory is closed before the mode changes.
                        event.setCancelled(true);
                        player.closeInventory();
                        gamemodeUtils.setGamemode(player, GameMode.SURVIVAL);
                    }
                }
                // The four checks are separate ifs rather than else-ifs, so every entry is tested
                // on each click even after an earlier one has matched.
                if (itemMaterial == Material.valueOf(config.getString("GamemodeGUI.Spectator.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("GamemodeGUI.Spectator.DisplayName")))) {
                        event.setCancelled(true);
                        player.closeInventory();
                        gamemodeUtils.setGamemode(player, GameMode.SPECTATOR);
                    }
                }
                if (itemMaterial == Material.valueOf(config.getString("GamemodeGUI.Creative.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("GamemodeGUI.Creative.DisplayName")))) {
                        event.setCancelled(true);
                        player.closeInventory();
                        gamemodeUtils.setGamemode(player, GameMode.CREATIVE);
                    }
                }
                if (itemMaterial == Material.valueOf(config.getString("GamemodeGUI.Adventure.Material"))) {
                    if (itemDisplayName.equals(generalUtils.colourise(config.getString("GamemodeGUI.Adventure.DisplayName")))) {
                        event.setCancelled(true);
                        player.closeInventory();
                        gamemodeUtils.setGamemode(player, GameMode.ADVENTURE);
                    }
                }


            }
        }

    }

}
