package ha;

import kotlin.Unit;

/** Stand-in for Kotlin's Unit holder under its obfuscated name: a is kotlin.Unit.INSTANCE. */
public final class g_2 {
	public static final Unit a = Unit.INSTANCE;

	private g_2() {
	}
}
