// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPlugin: the base of a plug-in's main
// class, given its data folder and its plugin.yml commands by the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private Map<String, PluginCommand> commands;

    // Called by the server before onEnable

    public final void init(File dataFolder, Map<String, PluginCommand> commands) {

        this.dataFolder = dataFolder;
        this.commands = commands;

    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {

        return dataFolder;

    }

    // Null for a command that plugin.yml does not declare

    public PluginCommand getCommand(String name) {

        return commands.get(name);

    }

    // Copies a resource of the plug-in's jar into the data folder

    public void saveResource(String resourcePath, boolean replace) {

        File outFile = new File(dataFolder, resourcePath);

        if (outFile.exists() && !replace) return;

        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {

            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");

            outFile.getParentFile().mkdirs();
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

        } catch (IOException e) {

            System.err.println("Could not save " + outFile + ": " + e);

        }

    }

}
