// Stand-in for the Bukkit API's org.bukkit.command.PluginCommand: a command from plugin.yml that
// hands each use to the plug-in's executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {

        super(name);

    }

    public void setExecutor(CommandExecutor executor) {

        this.executor = executor;

    }

    // Runs the command for a sender; false when no executor is set

    public boolean execute(CommandSender sender, String label, String[] args) {

        if (executor == null) return false;

        return executor.onCommand(sender, this, label, args);

    }

}
