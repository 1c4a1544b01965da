package app.enums;

/** Stand-in for R8's enum-unboxing helpers: an unboxed enum value is its ordinal plus one. */
public final class EnumUtil {
	private EnumUtil() {
	}

	public static int ordinal(int unboxed) {
		return unboxed - 1;
	}

	public static int ordinal(Object value) {
		return ((Enum) value).ordinal();
	}

	public static boolean matches(int unboxed, int other) {
		return unboxed == other;
	}
}
