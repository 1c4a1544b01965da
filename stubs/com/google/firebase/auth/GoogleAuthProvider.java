package com.google.firebase.auth;

/** Stand-in for Firebase Auth's GoogleAuthProvider: wraps a Google ID token as a credential. */
public class GoogleAuthProvider {
	public static final String PROVIDER_ID = "google.com";

	private GoogleAuthProvider() {
	}

	public static AuthCredential getCredential(String idToken, String accessToken) {
		if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
			throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
		}
		return new AuthCredential(PROVIDER_ID, idToken);
	}
}
