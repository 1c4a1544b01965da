package app.rx;

/** Stand-in for RxJava's Consumer under the name the code uses. */
public interface ValueConsumer extends io.reactivex.functions.Consumer {
}
