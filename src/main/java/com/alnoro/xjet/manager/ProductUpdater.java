package com.alnoro.xjet.manager;

import com.alnoro.xjet.util.XJetLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Changes installed products in the background: init() counts the work, start() does it on a
 * thread of its own, cancel() stops it between two steps. Listeners are told of every state.
 */
public abstract class ProductUpdater {
	public enum UpdateState {
		NEW, READY, DOWNLOADING, INSTALLING, REMOVING, FINISHED, CANCELLED, FAILED
	}

	protected final ProductManager manager;
	private final UpdateState working;
	private final List<ProductUpdateListener> listeners = new CopyOnWriteArrayList<ProductUpdateListener>();
	private volatile UpdateState state = UpdateState.NEW;
	private volatile boolean cancelled;
	protected volatile long totalBytes, remainingBytes, totalBytesToStore;
	protected volatile int totalFiles, remainingFiles;

	/**
	 * working: the state from start() on.
	 */
	protected ProductUpdater(ProductManager manager, UpdateState working) {
		this.manager = manager;
		this.working = working;
	}

	/**
	 * Counts the work to do.
	 */
	protected abstract void prepare() throws IOException;

	/**
	 * Does the work, calling step() between steps.
	 */
	protected abstract void work() throws IOException;

	public void init() {
		if (state == UpdateState.NEW) {
			try {
				prepare();
				setState(UpdateState.READY);
			} catch (IOException e) {
				XJetLogger.getLogger().error("Could not prepare the product update.", e);
				setState(UpdateState.FAILED);
			}
		}
	}

	public void start() {
		init();
		if (state != UpdateState.READY) {
			return;
		}
		setState(working);
		new Thread(() -> {
			UpdateState end;
			try {
				work();
				end = UpdateState.FINISHED;
			} catch (CancelledException e) {
				end = UpdateState.CANCELLED;
			} catch (IOException e) {
				XJetLogger.getLogger().error("Product update failed.", e);
				end = UpdateState.FAILED;
			} finally {
				manager.clearInstalledProductsCache();
			}
			setState(end);
		}, "product updater").start();
	}

	/**
	 * Stops the work before its next step; work not yet started is cancelled at once.
	 */
	public void cancel() {
		cancelled = true;
		if (state == UpdateState.NEW || state == UpdateState.READY) {
			setState(UpdateState.CANCELLED);
		}
	}

	/**
	 * Ends the work here when it was cancelled.
	 */
	protected void step() {
		if (cancelled) {
			throw new CancelledException();
		}
	}

	protected void setState(UpdateState newState) {
		state = newState;
		for (ProductUpdateListener listener : listeners) {
			listener.stateChanged(newState);
		}
	}

	protected void bytesDownloaded(long bytes) {
		remainingBytes -= bytes;
		for (ProductUpdateListener listener : listeners) {
			listener.bytesDownloaded();
		}
	}

	public UpdateState getState() {
		return state;
	}

	public void addListener(ProductUpdateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ProductUpdateListener listener) {
		listeners.remove(listener);
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public long getRemainingBytes() {
		return remainingBytes;
	}

	public long getTotalBytesToStore() {
		return totalBytesToStore;
	}

	public int getTotalFiles() {
		return totalFiles;
	}

	public int getRemainingFiles() {
		return remainingFiles;
	}

	private static class CancelledException extends RuntimeException {
	}
}
