// Stand-in of the Minecraft 1.12 server API, not the real one: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {

	private final Runnable task;
	private final long period;
	long next;
	private boolean cancelled;

	BukkitTask(Runnable task, long next, long period) {
		this.task = task;
		this.next = next;
		this.period = period;
	}

	/** Runs the task and sets its next tick, or ends it if it runs once; what it throws is printed. */
	void run(long tick) {
		if (period > 0) {
			next = tick + period;
		} else {
			cancelled = true;
		}
		try {
			task.run();
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
