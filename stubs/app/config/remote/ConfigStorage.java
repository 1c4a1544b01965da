package app.config.remote;

import java.util.concurrent.Executor;

/**
 * Stand-in for Remote Config's ConfigCacheClient: the stored copy of the fetched values (written on
 * its executor) and the copy kept in memory.
 */
public final class ConfigStorage {
	public final Executor executor;
	public volatile ConfigSettings stored;
	public volatile ConfigSettings inMemory;

	public ConfigStorage(Executor executor) {
		this.executor = executor;
	}

	public Void write(ConfigSettings settings) {
		stored = settings;
		return null;
	}
}
