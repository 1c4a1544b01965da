package deferred;

/** Stand-in for firebase-components' inject.Deferred: an instance that may become available later. */
public interface Deferred {
	void whenAvailable(DeferredHandler handler);
}
