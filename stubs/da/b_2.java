package da;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for RxJava's AtomicThrowable (a final class) under its obfuscated name: the errors gathered so far. */
public final class b_2 extends AtomicReference<Throwable> {
}
