package deferred;

/** Stand-in for firebase-components' inject.Provider: gives the instance. */
public interface Provider {
	Object get();
}
