package app.purchase;

/**
 * Stand-in for Firestore's document view change (com.google.firebase.firestore.core.DocumentViewChange):
 * what happened to one document of a query's view.
 */
public final class ViewChange {
	public enum Type { REMOVED, ADDED, MODIFIED, METADATA }

	public final Type type;
	public final Object document;

	public ViewChange(Type type, Object document) {
		this.type = type;
		this.document = document;
	}
}
