package yb;

import org.reactivestreams.Subscriber;

/**
 * Stand-in for Reactive Streams' Subscriber under its obfuscated name: c is onNext, a is onError.
 */
public interface b_2 extends Subscriber {
	void c(Object value);

	void a(Throwable error);

	@Override
	default void onNext(Object value) {
		c(value);
	}

	@Override
	default void onError(Throwable error) {
		a(error);
	}

	/** The subscriber itself when it is one, else one that hands each signal on to it. */
	static b_2 of(Subscriber subscriber) {
		if (subscriber instanceof b_2) {
			return (b_2) subscriber;
		}
		return new b_2() {
			@Override
			public void c(Object value) {
				subscriber.onNext(value);
			}

			@Override
			public void a(Throwable error) {
				subscriber.onError(error);
			}

			@Override
			public void onSubscribe(org.reactivestreams.Subscription subscription) {
				subscriber.onSubscribe(subscription);
			}

			@Override
			public void onComplete() {
				subscriber.onComplete();
			}
		};
	}
}
