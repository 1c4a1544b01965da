/*
 * Credentials provider for when AppCheck is absent: every getToken fails at once with
 * ApiUnavailableException, and invalidation and change listeners are ignored. On construction it
 * registers a TokenSyncListener through whenAvailable on the deferred provider.
 */
package app.auth;

import async.Listener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import credentials.CredentialsProvider;

import deferred.Deferred;

import errors.ApiUnavailableException;

import provider.OptionalProvider;

public final class DisabledAppCheckProvider extends CredentialsProvider {
  public DisabledAppCheckProvider(Deferred tokenProvider) {
    new TokenSyncListener(this);
    TokenSyncListener tokenSyncListener = new TokenSyncListener(this);
    // The cast requires the Deferred passed in to be an OptionalProvider; any other type fails
    // here with ClassCastException.
    OptionalProvider firebaseTokenProvider = (OptionalProvider) tokenProvider;
    firebaseTokenProvider.whenAvailable(tokenSyncListener);
  }

  @Override
  public synchronized Task getToken() {
    ApiUnavailableException exception = new ApiUnavailableException("AppCheck is not available");
    return Tasks.forException(exception);
  }

  @Override
  public synchronized void invalidateToken() {}

  @Override
  public synchronized void setChangeListener(Listener listener) {}
}
