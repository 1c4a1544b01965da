/*
 * Makes the given settings the in-memory copy and returns a finished task holding them.
 */
package app.config.storage;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.config.remote.ConfigSettings;
import app.config.remote.ConfigStorage;

/** Stand-in for Remote Config's ConfigCacheClient continuation: once written, the values become the in-memory copy. */
public final class ConfigStorageUpdater implements SuccessContinuation {
	public final ConfigStorage storage;
	public final ConfigSettings settings;

	public ConfigStorageUpdater(ConfigStorage storage, ConfigSettings settings) {
		this.storage = storage;
		this.settings = settings;
	}

	@Override
	public Task then(Object ignored) {
		storage.inMemory = settings;
		return Tasks.forResult(settings);
	}
}
