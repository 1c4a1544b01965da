package app.config.remote;

/**
 * Stand-in for Remote Config's ConfigFetchHandler.FetchResponse: status 0 means the backend sent
 * new values (settings), 1 that it has no updates, 2 that the local copy was used.
 */
public final class FetchResponse {
	public final int status;
	public final ConfigSettings settings;

	public FetchResponse(int status, ConfigSettings settings) {
		this.status = status;
		this.settings = settings;
	}
}
