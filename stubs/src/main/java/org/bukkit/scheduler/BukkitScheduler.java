// Stand-in of the Minecraft 1.12 server API, not the real one: tasks run by ticks, which the host
// runs with runTicks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(task, 0, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(period, 1));
	}

	/** A delay under one tick runs on the next tick; a period of 0 runs once. */
	private BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, tick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** Runs that many ticks; a task scheduled during a tick runs on a later one. */
	public void runTicks(long ticks) {
		for (long i = 0; i < ticks; i++) {
			tick++;
			for (BukkitTask task : new ArrayList<>(tasks)) {
				if (!task.isCancelled() && task.next <= tick) {
					task.run(tick);
				}
			}
			tasks.removeIf(BukkitTask::isCancelled);
		}
	}
}
