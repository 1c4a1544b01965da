package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * Stand-in for RxJava's FlowableConcatMap.ConcatMapInner (package-private there): subscribes to one
 * inner source at a time and reports its signals to the parent.
 */
public final class InnerSubscriber extends AtomicReference<Subscription> implements FlowableSubscriber {
	public final Drainable parent;

	public InnerSubscriber(Drainable parent) {
		this.parent = parent;
	}

	@Override
	public void onSubscribe(Subscription subscription) {
		if (SubscriptionHelper.setOnce(this, subscription)) {
			subscription.request(Long.MAX_VALUE);
		}
	}

	@Override
	public void onNext(Object value) {
		parent.innerNext(value);
	}

	@Override
	public void onError(Throwable error) {
		parent.innerError(error);
	}

	@Override
	public void onComplete() {
		parent.innerComplete();
	}
}
