package app.rx;

/** Stand-in for RxJava's Predicate under the name the code uses. */
public interface ValuePredicate extends io.reactivex.functions.Predicate {
}
