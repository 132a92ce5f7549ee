// Stand-in for the Bukkit API's org.bukkit.event.Event: what the plugin manager hands on.
package org.bukkit.event;

public abstract class Event {

}
