package app.installations;

/** Stand-in for Firebase Installations' InstallationTokenResult as a continuation receives it. */
public final class TokenResult {
	public final String token;

	public TokenResult(String token) {
		this.token = token;
	}
}
