package z9;

import io.reactivex.internal.queue.SpscArrayQueue;

/** Stand-in for RxJava's SpscArrayQueue (a final class) under its obfuscated name: hands each call on to one. */
public final class a_2 implements s9.i_2 {
	private final SpscArrayQueue queue;

	public a_2(int capacity) {
		queue = new SpscArrayQueue(capacity);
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
