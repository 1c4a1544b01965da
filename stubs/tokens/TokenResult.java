package tokens;

/**
 * Stand-in for Firebase's token results (InternalTokenResult, as an ID-token listener is told of a new
 * ID token; InstallationTokenResult, as a continuation receives it): the token.
 */
public final class TokenResult {
	public final String token;

	public TokenResult(String token) {
		this.token = token;
	}
}
