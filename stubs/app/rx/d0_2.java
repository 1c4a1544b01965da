package app.rx;

import io.reactivex.Flowable;
import io.reactivex.MaybeSource;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for RxJava's FlowableFlatMapMaybe.FlatMapMaybeSubscriber (package-private there) under
 * its obfuscated name: maps each upstream item to a Maybe and merges their values downstream,
 * with InnerSingleObserver as the observer of each Maybe. Fields: a downstream, b delayErrors,
 * c maxConcurrency, d requested, e the inner observers, q active sources, r errors, t the queue of
 * values not yet requested, u upstream; i() makes the queue, h() drains it, d() starts a drain.
 */
public final class d0_2 extends AtomicInteger implements l9.g_2, yb.c_2 {
	public final yb.b_2 a;
	public final boolean b;
	public final int c;
	public final AtomicLong d = new AtomicLong();
	public final n9.a_2 e = new n9.a_2();
	public final AtomicInteger q = new AtomicInteger(1);
	public final da.b_2 r = new da.b_2();
	public final AtomicReference t = new AtomicReference();
	public yb.c_2 u;
	public final p9.ResultFunction mapper;
	public volatile boolean cancelled;

	public d0_2(yb.b_2 downstream, p9.ResultFunction mapper, boolean delayErrors, int maxConcurrency) {
		this.a = downstream;
		this.mapper = mapper;
		this.b = delayErrors;
		this.c = maxConcurrency;
	}

	@Override
	public void g(yb.c_2 subscription) {
		if (SubscriptionHelper.validate(u, subscription)) {
			u = subscription;
			a.onSubscribe(this);
			subscription.f(c == Integer.MAX_VALUE ? Long.MAX_VALUE : c);
		}
	}

	@Override
	public void c(Object value) {
		MaybeSource source;
		try {
			source = (MaybeSource) ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
		} catch (Throwable ex) {
			u.cancel();
			a(ex);
			return;
		}
		q.getAndIncrement();
		InnerSingleObserver inner = new InnerSingleObserver(this);
		if (!cancelled && e.add(inner)) {
			source.subscribe(inner);
		}
	}

	@Override
	public void a(Throwable error) {
		q.decrementAndGet();
		if (da.d_2.a(r, error)) {
			if (!b) {
				e.d();
			}
			d();
		} else {
			RxJavaPlugins.onError(error);
		}
	}

	@Override
	public void onComplete() {
		q.decrementAndGet();
		d();
	}

	@Override
	public void f(long n) {
		if (SubscriptionHelper.validate(n)) {
			BackpressureHelper.add(d, n);
			d();
		}
	}

	@Override
	public void cancel() {
		cancelled = true;
		u.cancel();
		e.d();
	}

	public void d() {
		if (getAndIncrement() == 0) {
			h();
		}
	}

	public z9.b_2 i() {
		z9.b_2 current = (z9.b_2) t.get();
		if (current != null) {
			return current;
		}
		current = new z9.b_2(Flowable.bufferSize());
		return t.compareAndSet(null, current) ? current : (z9.b_2) t.get();
	}

	public void h() {
		int missed = 1;
		for (;;) {
			long requested = d.get();
			long emitted = 0L;
			while (emitted != requested) {
				if (cancelled || (!b && r.get() != null)) {
					finish();
					return;
				}
				z9.b_2 queue = (z9.b_2) t.get();
				Object value = queue != null ? queue.poll() : null;
				if (value == null) {
					if (q.get() == 0) {
						finish();
						return;
					}
					break;
				}
				a.c(value);
				emitted++;
			}
			if (emitted == requested) {
				z9.b_2 queue = (z9.b_2) t.get();
				if (cancelled || (!b && r.get() != null) || (q.get() == 0 && (queue == null || queue.isEmpty()))) {
					finish();
					return;
				}
			}
			if (emitted != 0L) {
				BackpressureHelper.produced(d, emitted);
				if (c != Integer.MAX_VALUE) {
					u.f(emitted);
				}
			}
			missed = addAndGet(-missed);
			if (missed == 0) {
				break;
			}
		}
	}

	/** Ends the stream: nothing when cancelled, else the gathered error or completion. */
	private void finish() {
		z9.b_2 queue = (z9.b_2) t.get();
		if (queue != null) {
			queue.clear();
		}
		if (cancelled) {
			return;
		}
		Throwable error = da.d_2.b(r);
		if (error != null) {
			a.a(error);
		} else {
			a.onComplete();
		}
	}
}
