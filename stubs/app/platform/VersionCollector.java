/*
 * Component and registered versions are merged and sorted before joining, so a/2 comes before b/1
 * whichever list each came from.
 */
package app.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Stand-in for Firebase's DefaultUserAgentPublisher: the user agent "name/version ..." of every known library. */
public final class VersionCollector {
	public final Set components;
	public final VersionRegistry registry;

	public VersionCollector(Set components, VersionRegistry registry) {
		this.components = components;
		this.registry = registry;
	}

	public String getUserAgent() {
		List<String> parts = new ArrayList<>();
		for (Object component : components) {
			VersionComponent version = (VersionComponent) component;
			parts.add(version.name + "/" + version.version);
		}
		for (VersionComponent version : registry.getRegisteredVersions()) {
			parts.add(version.name + "/" + version.version);
		}
		Collections.sort(parts);
		return String.join(" ", parts);
	}
}
