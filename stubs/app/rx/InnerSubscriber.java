package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;

import org.reactivestreams.Subscription;

/**
 * Stand-in for RxJava's FlowableConcatMap.ConcatMapInner (package-private there): subscribes to one
 * inner source at a time, takes each new source's subscription in place of the last (carrying the
 * outstanding request over) and reports its signals to the parent.
 */
public final class InnerSubscriber extends SubscriptionArbiter implements FlowableSubscriber {
	public final Drainable parent;
	private long produced;

	public InnerSubscriber(Drainable parent) {
		super(false);
		this.parent = parent;
	}

	@Override
	public void onSubscribe(Subscription subscription) {
		setSubscription(subscription);
	}

	@Override
	public void onNext(Object value) {
		produced++;
		parent.innerNext(value);
	}

	@Override
	public void onError(Throwable error) {
		settle();
		parent.innerError(error);
	}

	@Override
	public void onComplete() {
		settle();
		parent.innerComplete();
	}

	/** Takes the values this source gave off the outstanding request before the next source comes. */
	private void settle() {
		if (produced != 0L) {
			produced(produced);
			produced = 0L;
		}
	}
}
