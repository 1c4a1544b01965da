package s9;

import io.reactivex.internal.fuseable.QueueSubscription;

/** Stand-in for RxJava's QueueSubscription under its obfuscated name: i is requestFusion. */
public interface f_2 extends QueueSubscription, i_2, yb.c_2 {
	default int i(int mode) {
		return requestFusion(mode);
	}

	/** One that hands each call on to the given QueueSubscription. */
	static f_2 of(QueueSubscription subscription) {
		return new f_2() {
			@Override
			public int requestFusion(int mode) {
				return subscription.requestFusion(mode);
			}

			@Override
			public boolean offer(Object value) {
				return subscription.offer(value);
			}

			@Override
			public boolean offer(Object first, Object second) {
				return subscription.offer(first, second);
			}

			@Override
			public Object poll() throws Exception {
				return subscription.poll();
			}

			@Override
			public boolean isEmpty() {
				return subscription.isEmpty();
			}

			@Override
			public void clear() {
				subscription.clear();
			}

			@Override
			public void f(long n) {
				subscription.request(n);
			}

			@Override
			public void cancel() {
				subscription.cancel();
			}
		};
	}
}
