package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.components.LazyValue;

/**
 * Stand-in for Firebase's executors registrar (its fields are package-private in the library): the
 * shared executors, each made on first use: a background (one thread per core), b lite (two
 * threads), c blocking (for blocking I/O). Their threads are daemons.
 */
public final class ExecutorsRegistrar {
	public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(
			Math.max(2, Runtime.getRuntime().availableProcessors()), factory("Firebase Background")));
	public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(2, factory("Firebase Lite")));
	public static final LazyValue c = new LazyValue(() -> Executors.newScheduledThreadPool(4, factory("Firebase Blocking")));

	private ExecutorsRegistrar() {
	}

	private static ThreadFactory factory(String name) {
		return runnable -> {
			Thread thread = new Thread(runnable, name);
			thread.setDaemon(true);
			return thread;
		};
	}
}
