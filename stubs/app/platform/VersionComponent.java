package app.platform;

/** Stand-in for Firebase's platforminfo LibraryVersion: a library name and its version. */
public final class VersionComponent {
	public final String name;
	public final String version;

	public VersionComponent(String name, String version) {
		this.name = name;
		this.version = version;
	}
}
