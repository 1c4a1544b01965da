package androidx.work;

/**
 * Stand-in for an obfuscated type named only by app.parse.ResponseParser's parameter list, which
 * has no caller and no implementation in the tree: a bare type, so the interface compiles.
 */
public final class p_2 {
	private p_2() {
	}
}
