package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for Firestore's DocumentSnapshot: the fields of one document as read (null data: absent). */
public class DocumentSnapshot {
	private final DocumentReference reference;
	private final Map<String, Object> data;

	DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
		this.reference = reference;
		this.data = data;
	}

	public boolean exists() {
		return data != null;
	}

	public String getId() {
		return reference.getId();
	}

	public DocumentReference getReference() {
		return reference;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public Object get(String field) {
		return data == null ? null : data.get(field);
	}

	public String getString(String field) {
		Object value = get(field);
		return value == null ? null : value.toString();
	}

	public Boolean getBoolean(String field) {
		return (Boolean) get(field);
	}

	public Long getLong(String field) {
		Object value = get(field);
		return value == null ? null : ((Number) value).longValue();
	}
}
