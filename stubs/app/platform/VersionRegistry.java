/*
 * Starts null here, unlike Firebase's getInstance, which creates the registrar on first use.
 */
package app.platform;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Firebase's GlobalLibraryVersionRegistrar: library versions registered outside the component system. */
public final class VersionRegistry {
	public static VersionRegistry instance;

	public final int kind;
	private final Set<VersionComponent> versions = new HashSet<>();

	public VersionRegistry(int kind) {
		this.kind = kind;
	}

	public synchronized void register(VersionComponent version) {
		versions.add(version);
	}

	public synchronized Set<VersionComponent> getRegisteredVersions() {
		return new HashSet<>(versions);
	}
}
