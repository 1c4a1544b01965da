/*
 * Runs the range 1 to 6 through d0_2 with three mappers to see how each inner Maybe outcome
 * reaches the downstream: found values, an inner error, and a null inner source.
 */
package app.rx;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

/** InnerSingleObserver as the flatMapMaybe parent (d0_2) subscribes it to each inner Maybe. */
public class InnerSingleObserverTest {
	@Test
	public void mergesFoundValuesAndEndsOnLastSourceOrFirstErrorOrNullSource() {
		TestSubscriber evens = new TestSubscriber();
		p9.ResultFunction keepEven = v -> (Integer) v % 2 == 0 ? Maybe.just(v) : Maybe.empty();
		// Odd numbers map to empty Maybes, which emit nothing but still finish, so completion
		// follows the last source, 6.
		Flowable.range(1, 6).subscribe(new d0_2(yb.b_2.of(evens), keepEven, false, 2));
		evens.assertValues(2, 4, 6).assertComplete();

		TestSubscriber failed = new TestSubscriber();
		p9.ResultFunction failOnThree = v -> (Integer) v == 3 ? Maybe.error(new IllegalStateException("3")) : Maybe.just(v);
		// The error for 3 ends the stream after 1 and 2 have arrived.
		Flowable.range(1, 6).subscribe(new d0_2(yb.b_2.of(failed), failOnThree, false, Integer.MAX_VALUE));
		failed.assertValues(1, 2).assertError(IllegalStateException.class);

		TestSubscriber nullSource = new TestSubscriber();
		// A mapper returning null ends the stream with a NullPointerException before any value.
		Flowable.range(1, 6).subscribe(new d0_2(yb.b_2.of(nullSource), v -> null, false, 2));
		nullSource.assertNoValues().assertError(NullPointerException.class);
	}
}
