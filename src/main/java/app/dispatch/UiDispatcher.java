/*
 * Holds a Handler bound to the main looper together with the given Repository, DataStore and
 * Executor; apart from the constructor, the class has no methods.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import datastore.DataStore;

import repository.Repository;

public final class UiDispatcher {
	/**
	 * Runnables posted to this handler run on the main (UI) thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Repository repository;
	private final DataStore executor;
	private final Executor callbacks;

	public UiDispatcher(Repository repository, DataStore executor, Executor callbacks) {
		this.repository = repository;
		this.executor = executor;
		this.callbacks = callbacks;
	}

}
