package app.text;

/** Stand-in for the name of Firestore's CompositeFilter.Operator, unboxed by R8 to 1 (AND) and 2 (OR). */
public final class EnumText {
	private EnumText() {
	}

	public static String operatorName(int operator) {
		return operator == 1 ? "and" : "or";
	}
}
