package app.config.remote;

import java.util.Map;

/** Stand-in for Remote Config's ConfigContainer: the fetched parameter values. */
public final class ConfigSettings {
	public final Map<String, String> values;

	public ConfigSettings(Map<String, String> values) {
		this.values = values;
	}
}
