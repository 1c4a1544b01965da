package app.purchase;

import java.util.concurrent.Callable;

import app.config.remote.ConfigSettings;
import app.config.remote.ConfigStorage;

/** Stand-in for Remote Config's ConfigCacheClient.put write step (kind 5): writes the values to storage. */
public final class ExecutorTask implements Callable {
	public final int kind;
	public final ConfigStorage storage;
	public final ConfigSettings settings;

	public ExecutorTask(int kind, ConfigStorage storage, ConfigSettings settings) {
		this.kind = kind;
		this.storage = storage;
		this.settings = settings;
	}

	@Override
	public Object call() {
		return storage.write(settings);
	}
}
