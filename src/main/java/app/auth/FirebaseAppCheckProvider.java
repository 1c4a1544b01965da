/*
 * Supplies access tokens from FirebaseAuth and reports the current user to one change listener.
 * getToken fails with ApiUnavailableException while auth is null; otherwise it asks for a token,
 * forcing a refresh once after invalidateToken, and chains a TokenContinuation that gets this
 * provider and the pendingRefreshes value read at request time. AuthStateListener reads and
 * changes callback and pendingRefreshes under this object's lock.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import async.Listener;
import async.TaskExecutors;

import authapi.AuthProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import credentials.CredentialsProvider;

import deferred.Deferred;

import errors.ApiUnavailableException;

import java.util.concurrent.Executor;

import provider.OptionalProvider;

import tasks.TokenContinuation;

import util.ResultSelector;

public final class FirebaseAppCheckProvider extends CredentialsProvider {
  public final AuthStateListener listener;
  public AuthProvider auth;
  public Listener callback;
  /**
   * Bumped by AuthStateListener on each ID-token change; getToken snapshots it for its
   * continuation.
   */
  public int pendingRefreshes;
  public boolean forceRefresh;

  @Override
  public synchronized void setChangeListener(Listener changeListener) {
    callback = changeListener;
    // Signed-out sessions map to the anonymous user.
    AuthProvider currentAuth = auth;
    FirebaseUser currentUser;
    String uid;
    if (currentAuth != null && (currentUser = ((FirebaseAuth) currentAuth).getCurrentUser()) != null) {
      uid = currentUser.getUid();
    } else {
      uid = null;
    }
    AuthUser user = uid != null ? new AuthUser(uid) : AuthUser.ANONYMOUS;
    // A new listener hears the current user at once, not only after the next token change.
    changeListener.onValue(user);
  }

  public FirebaseAppCheckProvider(Deferred tokenProvider) {
    listener = new AuthStateListener(this);
    ResultSelector resultSelector = new ResultSelector(this, 17);
    OptionalProvider firebaseTokenProvider = (OptionalProvider) tokenProvider;
    firebaseTokenProvider.whenAvailable(resultSelector);
  }

  @Override
  public synchronized Task getToken() {
    AuthProvider currentAuth = auth;
    if (currentAuth == null) {
      ApiUnavailableException exception = new ApiUnavailableException("auth is not available");
      return Tasks.forException(exception);
    }

    boolean forceRefreshValue = forceRefresh;
    FirebaseAuth firebaseAuth = (FirebaseAuth) currentAuth;
    Task task = firebaseAuth.getAccessToken(forceRefreshValue);
    // Cleared right after the request, so one invalidateToken forces a refresh on only the next
    // fetch.
    forceRefresh = false;
    int pendingRefreshValue = pendingRefreshes;
    Executor packetPriorityMap = TaskExecutors.DEFAULT;
    TokenContinuation continuation = new TokenContinuation(this, pendingRefreshValue);
    return task.continueWithTask(packetPriorityMap, continuation);
  }

  @Override
  public synchronized void invalidateToken() {
    forceRefresh = true;
  }
}
