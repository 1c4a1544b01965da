package yb;

import io.reactivex.internal.fuseable.QueueSubscription;

import org.reactivestreams.Subscription;

/** Stand-in for Reactive Streams' Subscription under its obfuscated name: f is request. */
public interface c_2 extends Subscription {
	void f(long n);

	@Override
	default void request(long n) {
		f(n);
	}

	/**
	 * The subscription itself when it is one, else one that hands requests and cancel on to it (a
	 * QueueSubscription stays one, so fusion still reaches it).
	 */
	static c_2 of(Subscription subscription) {
		if (subscription instanceof c_2) {
			return (c_2) subscription;
		}
		if (subscription instanceof QueueSubscription) {
			return s9.f_2.of((QueueSubscription) subscription);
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
