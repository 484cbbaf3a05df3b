// Stand-in for Bukkit's scheduler, in ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Long, List<Runnable>> due = new HashMap<>();
    private long tick;

    /**
     * Returns no task id, unlike Bukkit, which gives an int.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        runTaskLater(plugin, new Runnable() {
            public void run() {
                task.run();
                runTaskLater(plugin, this, period);
            }
        }, delay);
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        due.computeIfAbsent(tick + Math.max(delay, 1), later -> new ArrayList<>()).add(task);
    }

    // The server's part.
    public void advance(int ticks) {
        for (int i = 0; i < ticks; i++) {
            List<Runnable> now = due.remove(++tick);
            if (now != null) {
                now.forEach(Runnable::run);
            }
        }
    }
}
