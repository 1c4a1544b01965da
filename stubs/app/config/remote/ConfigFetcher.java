package app.config.remote;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

import app.config.exception.FetchAuthException;

/**
 * Stand-in for Remote Config's ConfigFetchHandler, the members its fetch continuation reads: the
 * backend call (fetch, given by whoever hosts it), the values' storage and the executor results are
 * handed on with.
 */
public abstract class ConfigFetcher {
	/** Minutes to wait after repeated throttled fetches. */
	public static final int[] BACKOFF_DURATIONS = {2, 4, 8, 16, 32, 64, 128, 256};

	public final ConfigStorage storage;
	public final Executor executor;

	protected ConfigFetcher(ConfigStorage storage, Executor executor) {
		this.storage = storage;
		this.executor = executor;
	}

	/** Fetches the values for the installation from the backend. */
	public abstract FetchResponse fetch(String installationId, String token, Date date, Map headers)
			throws FetchAuthException;
}
