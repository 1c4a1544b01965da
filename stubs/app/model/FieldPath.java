/*
 * Paths compare, hash and print as their whole string.
 */
package app.model;

/** Stand-in for Firestore's model.FieldPath: a dotted field path. */
public final class FieldPath {
	public final String path;

	public FieldPath(String path) {
		this.path = path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FieldPath && path.equals(((FieldPath) o).path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
