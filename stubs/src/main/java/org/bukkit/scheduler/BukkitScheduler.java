// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitScheduler: runs each delayed task once
// its ticks have passed, as the server's clock advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Long> dueTicks;
    private final List<Runnable> pending;
    private long currentTick;
    private int lastTaskId;

    public BukkitScheduler() {

        dueTicks = new ArrayList<>();
        pending = new ArrayList<>();

    }

    // Returns the task's id; a delay under one tick runs on the next tick

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {

        dueTicks.add(currentTick + Math.max(delay, 1));
        pending.add(task);

        return ++lastTaskId;

    }

    // Advances the clock tick by tick, running the tasks that fall due in the order scheduled

    public void tick(long ticks) {

        for (long i = 0; i < ticks; i++) {

            currentTick++;

            for (int index = 0; index < pending.size(); index++) {

                if (dueTicks.get(index) > currentTick) continue;

                Runnable task = pending.remove(index);
                dueTicks.remove(index);
                index--;

                task.run();

            }

        }

    }

}
