/*
 * Implements a minimal concatMap on BaseConcatMapSubscriber and runs it over a synchronously fused
 * range and over a hidden, non-fused one. Inner values go straight to a TestSubscriber, and
 * drain's work-in-progress counter with the active flag makes sure only one inner source is
 * subscribed at a time.
 */
package app.rx;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.reactivestreams.Publisher;

/** BaseConcatMapSubscriber and its InnerSubscriber, as a concatMap operator subclasses them. */
public class BaseConcatMapSubscriberTest {
	/** A concatMap: one inner source at a time, the downstream's requests handed to the inner. */
	static final class ConcatMap extends BaseConcatMapSubscriber {
		final TestSubscriber downstream;
		/**
		 * True while an inner source runs; drain subscribes no other until innerComplete clears
		 * it.
		 */
		boolean active;

		ConcatMap(TestSubscriber downstream, p9.ResultFunction mapper) {
			super(mapper, 2);
			this.downstream = downstream;
		}

		@Override public void prepareQueue() { downstream.onSubscribe(this); }
		@Override public void f(long n) { inner.request(n); }
		@Override public void cancel() { inner.cancel(); upstream.cancel(); }
		@Override public void a(Throwable error) { downstream.onError(error); }
		@Override public void innerNext(Object value) { downstream.onNext(value); }
		@Override public void innerComplete() { active = false; drain(); }
		@Override public void innerError(Throwable error) { downstream.onError(error); }

		@Override
		public void drain() {
			// getAndIncrement guards against re-entry: a call during a drain only raises the
			// counter, and the loop runs again until decrementAndGet reaches zero.
			if (getAndIncrement() != 0) return;
			try {
				do {
					if (active) continue;
					// done is read before polling, so an empty poll after it means no value can
					// still arrive and completion is safe.
					boolean ended = done;
					Object value = queue.poll();
					if (ended && value == null) { downstream.onComplete(); return; }
					if (value == null) continue;
					// fusionMode 1 is synchronous fusion, where the queue pulls from the source
					// directly; in other modes, every limit values consumed calls
					// upstream.f(limit) and the count restarts.
					if (fusionMode != 1 && ++consumed == limit) { consumed = 0; upstream.f(limit); }
					active = true;
					((Publisher) mapper.apply(value)).subscribe(inner);
				} while (decrementAndGet() != 0);
			} catch (Exception e) {
				downstream.onError(e);
			}
		}
	}

	@Test
	public void subscribesEachInnerSourceInTurnWithAndWithoutFusion() {
		List<Integer> fusionModes = new ArrayList<>();
		// hide() removes fusion, so the second run takes the non-fused path.
		for (Flowable<Integer> source : List.of(Flowable.range(1, 3), Flowable.range(1, 3).hide())) {
			// Requests 5 values up front, one short of the six the mapping produces.
			TestSubscriber downstream = new TestSubscriber(5);
			ConcatMap concatMap = new ConcatMap(downstream, v -> Flowable.just(v, (Integer) v * 10));
			source.subscribe(concatMap);
			// Only five of six values have been requested, so 30 and completion are still held
			// back.
			downstream.assertValues(1, 10, 2, 20, 3).assertNotComplete();
			// One more request lets 30 through, and the last inner completion then ends the
			// stream.
			downstream.request(1);
			downstream.assertValues(1, 10, 2, 20, 3, 30).assertNoErrors().assertComplete();
			fusionModes.add(concatMap.fusionMode);
		}
		// range fuses synchronously (mode 1), while the hidden source does not fuse at all (0).
		assertEquals(List.of(1, 0), fusionModes);
	}
}
