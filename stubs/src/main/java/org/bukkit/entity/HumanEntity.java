// Stand-in for the Bukkit API's org.bukkit.entity.HumanEntity.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    // Opening an inventory over an open one closes that one first

    void openInventory(Inventory inventory);

    // Fires an InventoryCloseEvent when an inventory is open

    void closeInventory();

}
