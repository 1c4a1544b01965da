package z9;

import io.reactivex.internal.queue.SpscArrayQueue;

/** Stand-in for RxJava's SpscArrayQueue (bounded: offer fails when full) under its obfuscated name, handed on by b_2. */
public final class a_2 extends b_2 {
	public a_2(int capacity) {
		super(new SpscArrayQueue(capacity));
	}
}
