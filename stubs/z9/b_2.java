package z9;

import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

/**
 * Stand-in for RxJava's SpscLinkedArrayQueue (a final class) under its obfuscated name: hands each
 * call on to one (or, for a_2, to the queue it is given).
 */
public class b_2 implements s9.i_2 {
	private final SimplePlainQueue queue;

	public b_2(int capacityHint) {
		this(new SpscLinkedArrayQueue(capacityHint));
	}

	b_2(SimplePlainQueue queue) {
		this.queue = queue;
	}

	@Override
	public boolean offer(Object value) {
		return queue.offer(value);
	}

	@Override
	public boolean offer(Object first, Object second) {
		return queue.offer(first, second);
	}

	@Override
	public Object poll() {
		return queue.poll();
	}

	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}

	@Override
	public void clear() {
		queue.clear();
	}
}
