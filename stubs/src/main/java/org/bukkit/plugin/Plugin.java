// Stand-in for the Bukkit API's org.bukkit.plugin.Plugin: names the plug-in that registers
// listeners and schedules tasks.
package org.bukkit.plugin;

public interface Plugin {

}
