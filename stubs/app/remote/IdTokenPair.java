package app.remote;

/** Stand-in for In-App Messaging's InstallationIdResult: the installation id and its auth token. */
public final class IdTokenPair {
	/** The installation's auth token. */
	public static final class Token {
		public final String value;

		public Token(String value) {
			this.value = value;
		}
	}

	public final String id;
	public final Token token;

	public IdTokenPair(String id, String token) {
		this.id = id;
		this.token = new Token(token);
	}
}
