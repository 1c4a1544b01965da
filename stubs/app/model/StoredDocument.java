package app.model;

import java.util.Map;

/**
 * Stand-in for Firestore's MutableDocument: a document read from the local cache. state is its
 * type unboxed by R8: 1 invalid (not known), 2 found, 3 known not to exist, 4 unknown.
 */
public final class StoredDocument implements AppOpenAdListener {
	public final int state;
	private final Map<String, Object> fields;

	public StoredDocument(int state, Map<String, Object> fields) {
		this.state = state;
		this.fields = fields;
	}

	public boolean isFound() {
		return state == 2;
	}

	@Override
	public Object getField(FieldPath path) {
		return fields == null ? null : fields.get(path.path);
	}
}
