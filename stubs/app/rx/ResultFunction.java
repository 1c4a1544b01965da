package app.rx;

/** Stand-in for RxJava's Function under the name the code uses. */
public interface ResultFunction extends io.reactivex.functions.Function {
}
