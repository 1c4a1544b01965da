package deferred;

/** Stand-in for firebase-components' inject.Deferred.DeferredHandler: runs once the instance is available. */
public interface DeferredHandler {
	void handle(Provider provider);
}
