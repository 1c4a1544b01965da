package provider;

import java.util.ArrayList;
import java.util.List;

import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.Provider;

/**
 * Stand-in for firebase-components' OptionalProvider: a Deferred whose instance is set once it
 * becomes available; handlers registered before that run then, later ones at once.
 */
public final class OptionalProvider implements Deferred, Provider {
	private Provider delegate;
	private final List<DeferredHandler> waiting = new ArrayList<>();

	@Override
	public void whenAvailable(DeferredHandler handler) {
		Provider available;
		synchronized (this) {
			available = delegate;
			if (available == null) {
				waiting.add(handler);
				return;
			}
		}
		handler.handle(available);
	}

	/** Makes the instance available and runs the handlers waiting for it. */
	public void set(Provider provider) {
		List<DeferredHandler> ready;
		synchronized (this) {
			delegate = provider;
			ready = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (DeferredHandler handler : ready) {
			handler.handle(provider);
		}
	}

	@Override
	public Object get() {
		Provider available = delegate;
		return available == null ? null : available.get();
	}
}
