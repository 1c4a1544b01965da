package app.rx;

/** Stand-in for RxJava's Action under the name the code uses. */
public interface Action extends io.reactivex.functions.Action {
}
