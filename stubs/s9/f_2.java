package s9;

import io.reactivex.internal.fuseable.QueueSubscription;

/** Stand-in for RxJava's QueueSubscription under its obfuscated name: i is requestFusion. */
public interface f_2 extends QueueSubscription, i_2, yb.c_2 {
	default int i(int mode) {
		return requestFusion(mode);
	}
}
