package com.alnoro.xjet.processing;

import com.alnoro.xjet.util.XJetLogger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Work handed over from any thread, run on the simulator's thread by the per-frame callback.
 */
public class AsyncTaskProcessor {
	private static final AsyncTaskProcessor INSTANCE = new AsyncTaskProcessor();

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

	public static AsyncTaskProcessor getInstance() {
		return INSTANCE;
	}

	public void invokeLater(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Runs the tasks queued so far; tasks they queue wait for the next frame.
	 */
	public void processTasks() {
		for (int n = tasks.size(); n > 0; n--) {
			Runnable task = tasks.poll();
			try {
				task.run();
			} catch (Exception e) {
				XJetLogger.getLogger().error("Error running task.", e);
			}
		}
	}
}
