package app.support;

/** Stand-in for Firestore's util.Function: maps one value to another. */
public interface ValueFunction {
	Object apply(Object value);
}
