package l9;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/** Stand-in for RxJava's FlowableSubscriber under its obfuscated name: c onNext, g onSubscribe, a onError. */
public interface g_2 extends FlowableSubscriber, yb.b_2 {
	void g(yb.c_2 subscription);

	@Override
	default void onSubscribe(Subscription subscription) {
		g(yb.c_2.of(subscription));
	}
}
