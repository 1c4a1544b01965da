package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.operators.flowable.FlowableFlatMap;

import org.reactivestreams.Subscription;

/**
 * Stand-in for RxJava's FlowableFlatMap.MergeSubscriber (package-private there): hands every
 * signal on to the one RxJava builds through its public FlowableFlatMap.subscribe.
 */
public final class InnerObserver implements l9.g_2 {
	private final FlowableSubscriber merger;

	public InnerObserver(yb.b_2 downstream, p9.ResultFunction mapper, boolean delayErrors, int maxConcurrency, int bufferSize) {
		// Downstream gets RxJava's merge subscriber as its subscription, so requests and cancels
		// bypass this wrapper.
		merger = FlowableFlatMap.subscribe(downstream, mapper, delayErrors, maxConcurrency, bufferSize);
	}

	@Override
	public void onSubscribe(Subscription subscription) {
		merger.onSubscribe(subscription);
	}

	@Override
	public void g(yb.c_2 subscription) {
		merger.onSubscribe(subscription);
	}

	@Override
	public void c(Object value) {
		merger.onNext(value);
	}

	@Override
	public void a(Throwable error) {
		merger.onError(error);
	}

	@Override
	public void onComplete() {
		merger.onComplete();
	}
}
