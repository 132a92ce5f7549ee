package me.Jalvinor.XManager;

import me.Jalvinor.XManager.gui.GamemodeGUI;
import me.Jalvinor.XManager.gui.WarpGUI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
* This class runs the plugin's commands, each of
* which opens its menu for the player
* */

public class CommandsHandler implements CommandExecutor {

    private GamemodeGUI gamemodeGUI;
    private WarpGUI warpGUI;

    public CommandsHandler(XManager plugin) {

        gamemodeGUI = new GamemodeGUI(plugin);
        warpGUI = new WarpGUI(plugin);

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The menus can only be opened by players

        if (!(sender instanceof Player)) {

            sender.sendMessage("This command can only be used by players.");

            return true;

        }

        Player player = (Player) sender;

        // Opens the menu of the command

        if (command.getName().equalsIgnoreCase("xgamemode")) {

            gamemodeGUI.openGamemodeGUI(player);

        } else if (command.getName().equalsIgnoreCase("xwarp")) {

            warpGUI.openWarpsManagerGUI(player);

        }

        return true;

    }

}
