package z9;

import io.reactivex.internal.queue.SpscLinkedArrayQueue;

/** Stand-in for RxJava's SpscLinkedArrayQueue (a final class) under its obfuscated name: hands each call on to one. */
public final class b_2 implements s9.i_2 {
	private final SpscLinkedArrayQueue queue;

	public b_2(int capacityHint) {
		queue = new SpscLinkedArrayQueue(capacityHint);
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
