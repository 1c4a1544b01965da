/*
 * Checks that DelayedFlowable merges the Flowables in a ByteSourceStream, lets an error end the
 * stream after earlier values, and rejects a null source.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.reactivex.Flowable;

import java.util.Arrays;

import org.junit.Test;

/** DelayedFlowable (Flowable.merge of its sources) as RxJava subscribes it. */
public class DelayedFlowableTest {
	@Test
	public void mergesItsSources() {
		Flowable[] sources = {Flowable.just(1, 2), Flowable.empty(), Flowable.range(3, 2)};
		// The empty source adds nothing; with all sources synchronous, values arrive in source
		// order, 1 to 4.
		DelayedFlowable merged = new DelayedFlowable(new ByteSourceStream(sources, 0), Flowable.bufferSize());
		assertEquals(Arrays.asList(1, 2, 3, 4), merged.toList().blockingGet());
		Flowable[] failing = {Flowable.just(1), Flowable.error(new IllegalStateException("boom"))};
		// The second source's error ends the merge after the first source's single value.
		new DelayedFlowable(new ByteSourceStream(failing, 0), 16).test().assertValues(1).assertError(IllegalStateException.class);
		try {
			// A null source fails at construction with the message "source is null".
			new DelayedFlowable(null, 16);
			fail();
		} catch (NullPointerException e) {
			assertEquals("source is null", e.getMessage());
		}
	}
}
