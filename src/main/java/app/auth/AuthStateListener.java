/*
 * Reacts to ID-token changes for its FirebaseAppCheckProvider. Holding the owner's lock, it bumps
 * the owner's pendingRefreshes counter and, if a change listener is set, reports the current user,
 * built the same way setChangeListener builds it.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import async.Listener;

import authapi.AuthProvider;
import authapi.IdTokenListener;

import com.google.firebase.auth.FirebaseAuth;

import tokens.TokenResult;

public final class AuthStateListener implements IdTokenListener {
  public final FirebaseAppCheckProvider owner;

  @Override public final void onIdTokenChanged(TokenResult tokenResult) {
    FirebaseAppCheckProvider firebaseAth = owner;
    // Locking the owner is the same lock its synchronized methods take, so the counter and
    // callback here never race with getToken or setChangeListener.
    synchronized (firebaseAth) {
      // The counter rises on every change, even when no listener is set; getToken hands the value
      // it reads to TokenContinuation.
      firebaseAth.pendingRefreshes++;
      Listener callback = firebaseAth.callback;
      if (callback != null) {
        // Signed-out sessions map to the anonymous user.
        AuthProvider auth = firebaseAth.auth;
        FirebaseUser currentUser;
        String uid;
        if (auth != null && (currentUser = ((FirebaseAuth) auth).getCurrentUser()) != null) {
          uid = currentUser.getUid();
        } else {
          uid = null;
        }
        AuthUser user = uid != null ? new AuthUser(uid) : AuthUser.ANONYMOUS;
        callback.onValue(user);
      }
    }
  }

  public AuthStateListener(FirebaseAppCheckProvider owner) {
    this.owner = owner;
  }
}
