package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J26: BaseConcatMapSubscriber's queueing, as a concatMap operator subclasses it. */
public class BaseConcatMapSubscriberTest {
	static final class Recorder extends BaseConcatMapSubscriber {
		final List<Object> signals = new ArrayList<>();

		Recorder(int prefetch) {
			super(v -> Flowable.just(v), prefetch);
		}

		@Override public void prepareQueue() { signals.add("prepared"); }
		@Override public void drain() { signals.add("drain"); }
		@Override public void a(Throwable error) { signals.add(error.getMessage()); }
		@Override public void f(long n) { }
		@Override public void cancel() { }
		@Override public void innerNext(Object value) { }
		@Override public void innerComplete() { }
		@Override public void innerError(Throwable error) { }
	}

	@Test
	public void queuesUpToPrefetchThenFailsWhenFull() throws Exception {
		List<Long> requests = new ArrayList<>();
		boolean[] cancelled = {false};
		Recorder recorder = new Recorder(4);
		Flowable.range(1, 10).doOnRequest(requests::add).doOnCancel(() -> cancelled[0] = true).subscribe(recorder);
		assertEquals(List.of(4L), requests);
		assertEquals(3, recorder.limit);
		assertEquals(List.of("prepared", "drain", "drain", "drain", "drain"), recorder.signals);
		assertEquals(1, recorder.queue.poll());

		recorder.c(5);
		recorder.c(6);
		assertTrue(cancelled[0]);
		assertEquals("Queue full?!", recorder.signals.get(recorder.signals.size() - 1));
		recorder.onComplete();
		assertTrue(recorder.done);
	}
}
