package p9;

import io.reactivex.functions.Function;

/** Stand-in for RxJava's Function under the name the code uses. */
public interface ResultFunction extends Function {
}
