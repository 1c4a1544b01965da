package s9;

import io.reactivex.internal.fuseable.SimpleQueue;

/** Stand-in for RxJava's SimpleQueue under its obfuscated name. */
public interface i_2 extends SimpleQueue {
}
