package app.installations;

/** Stand-in for Firebase Installations' InstallationTokenResult: the auth token of the installation. */
public final class InstallationAuthToken {
	public final String token;

	public InstallationAuthToken(String token) {
		this.token = token;
	}
}
