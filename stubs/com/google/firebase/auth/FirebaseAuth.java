package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import authapi.AuthProvider;
import authapi.IdTokenListener;
import tokens.TokenResult;

/**
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served). A Google credential
 * signs in when its ID token is a well-formed JWT of Google's issuer with a subject; the Firebase
 * uid is derived from that subject, so one Google account always gets the same uid. The profile
 * (email, name, picture) comes from the token's claims. The token's signature is not checked:
 * there is no Google key here.
 */
public class FirebaseAuth implements AuthProvider {
	private static FirebaseAuth instance;

	private FirebaseUser currentUser;
	private String idToken;
	private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();

	protected FirebaseAuth() {
	}

	public static synchronized FirebaseAuth getInstance() {
		if (instance == null) {
			instance = new FirebaseAuth();
		}
		return instance;
	}

	public synchronized FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public Task<AuthResult> signInWithCredential(AuthCredential credential) {
		JSONObject claims;
		try {
			String[] parts = credential.idToken.split("\\.");
			claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
		} catch (RuntimeException | JSONException e) {
			return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		}
		String issuer = claims.optString("iss");
		String subject = claims.optString("sub");
		if (!issuer.equals("https://accounts.google.com") && !issuer.equals("accounts.google.com") || subject.isEmpty()) {
			return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
		}
		FirebaseUser user = new FirebaseUser(uidFor(credential.provider, subject),
				claims.optString("email", null), claims.optString("name", null), claims.optString("picture", null));
		synchronized (this) {
			currentUser = user;
			idToken = credential.idToken;
		}
		notifyIdTokenListeners(credential.idToken);
		return Tasks.forResult(() -> user);
	}

	/** The signed-in user's token; fails when nobody is signed in. */
	public synchronized Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
		if (currentUser == null) {
			return Tasks.forException(new IllegalStateException("No user is signed in."));
		}
		return Tasks.forResult(new GetTokenResult(idToken));
	}

	public void signOut() {
		synchronized (this) {
			currentUser = null;
			idToken = null;
		}
		notifyIdTokenListeners(null);
	}

	/** Internal API (InternalAuthProvider): the listener is told of every sign-in and sign-out from now on. */
	@Override
	public void addIdTokenListener(IdTokenListener listener) {
		idTokenListeners.add(listener);
	}

	private void notifyIdTokenListeners(String token) {
		for (IdTokenListener listener : idTokenListeners) {
			listener.onIdTokenChanged(new TokenResult(token));
		}
	}

	private static String uidFor(String provider, String subject) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((provider + ":" + subject).getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
					.replace('-', 'A').replace('_', 'B').substring(0, 28);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
