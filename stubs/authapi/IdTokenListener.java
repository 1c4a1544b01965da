package authapi;

import tokens.TokenResult;

/** Stand-in for Firebase Auth's internal IdTokenListener: told whenever the signed-in user's ID token changes. */
public interface IdTokenListener {
	void onIdTokenChanged(TokenResult tokenResult);
}
