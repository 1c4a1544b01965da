package yb;

import org.reactivestreams.Subscription;

/** Stand-in for Reactive Streams' Subscription under its obfuscated name: f is request. */
public interface c_2 extends Subscription {
	void f(long n);

	@Override
	default void request(long n) {
		f(n);
	}

	/** The subscription itself when it is one, else one that hands requests and cancel on to it. */
	static c_2 of(Subscription subscription) {
		if (subscription instanceof c_2) {
			return (c_2) subscription;
		}
		return new c_2() {
			@Override
			public void f(long n) {
				subscription.request(n);
			}

			@Override
			public void cancel() {
				subscription.cancel();
			}
		};
	}
}
