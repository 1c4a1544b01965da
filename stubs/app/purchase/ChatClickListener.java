package app.purchase;

import java.util.List;

import app.model.AppOpenAdListener;
import app.model.FieldPath;

/**
 * Stand-in for Firestore's query filter base (com.google.firebase.firestore.core.Filter) under the
 * name CompositeFilter extends: a leaf (FieldFilter) or a composite of filters.
 */
public abstract class ChatClickListener {
	/** The canonical id. */
	public abstract String buildString();

	public abstract List getChildren();

	/** The leaf filters, composites expanded. */
	public abstract List getFlattened();

	public abstract boolean matches(AppOpenAdListener document);

	/** The field of the first inequality leaf, or null. */
	public abstract FieldPath findMatch();
}
