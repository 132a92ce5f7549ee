// Stand-in for the Bukkit API's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Player extends HumanEntity {

    World getWorld();

    Location getLocation();

    boolean teleport(Location location);

}
