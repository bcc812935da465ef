// Stand-in for the Bukkit server API (not a server): see README.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs repeating tasks on the ticks the host makes with tick().
 */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long currentTick;

    /** Delay 0 runs the task on the next tick; period 0 repeats it every tick. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, currentTick + delay, Math.max(period, 1)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public boolean isQueued(int taskId) {
        return tasks.containsKey(taskId);
    }

    /** One server tick: runs each task that is due and not cancelled meanwhile. */
    public void tick() {
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (task.nextTick <= currentTick && tasks.get(entry.getKey()) == task) {
                task.nextTick = currentTick + task.period;
                task.runnable.run();
            }
        }
        currentTick++;
    }

    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextTick;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }
}
