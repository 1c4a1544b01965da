package tokens;

/** Stand-in for Firebase's InternalTokenResult: the new ID token an ID-token listener is told of. */
public final class TokenResult {
	public final String token;

	public TokenResult(String token) {
		this.token = token;
	}
}
