/*
 * Deferred handler for DisabledAppCheckProvider that, holding the owner's lock, reads the
 * provider's value and passes it to Values.consume.
 */
package app.auth;

import deferred.DeferredHandler;
import deferred.Provider;

import util.Values;

public final class TokenSyncListener implements DeferredHandler {
  public final DisabledAppCheckProvider owner;

  @Override public final void handle(Provider provider) {
    synchronized (owner) {
      Values.consume(provider.get());
    }
  }

  public TokenSyncListener(DisabledAppCheckProvider owner) {
    this.owner = owner;
  }
}
