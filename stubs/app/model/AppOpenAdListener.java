package app.model;

/** Stand-in for Firestore's model.Document under the name the code uses: a document's field values. */
public interface AppOpenAdListener {
	/** The value at the path, or null when the document has no such field. */
	Object getField(FieldPath path);
}
