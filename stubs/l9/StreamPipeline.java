package l9;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

/**
 * Stand-in for RxJava's Flowable base under its obfuscated name: e is subscribeActual, d is
 * subscribe. It is a real Flowable, so every operator applies to it.
 */
public abstract class StreamPipeline extends Flowable {
	public abstract void e(yb.b_2 subscriber);

	public final void d(yb.b_2 subscriber) {
		subscribe(subscriber);
	}

	@Override
	protected final void subscribeActual(Subscriber subscriber) {
		e(yb.b_2.of(subscriber));
	}
}
