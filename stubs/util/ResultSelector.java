package util;

import app.auth.FirebaseAppCheckProvider;

import authapi.AuthProvider;

import deferred.DeferredHandler;
import deferred.Provider;

/**
 * Stand-in for the R8-merged lambda group under this name; kind 17 is Firestore's
 * FirebaseAuthCredentialsProvider handler for the auth provider becoming available: it keeps the
 * provider, reports the current user, and listens to its ID-token changes.
 */
public final class ResultSelector implements DeferredHandler {
	public final Object owner;
	public final int kind;

	public ResultSelector(Object owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public void handle(Provider provider) {
		FirebaseAppCheckProvider credentials = (FirebaseAppCheckProvider) owner;
		synchronized (credentials) {
			AuthProvider auth = (AuthProvider) provider.get();
			credentials.auth = auth;
			credentials.listener.onIdTokenChanged(null);
			auth.addIdTokenListener(credentials.listener);
		}
	}
}
