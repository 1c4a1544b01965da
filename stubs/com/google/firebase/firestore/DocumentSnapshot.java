package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for Firestore's DocumentSnapshot: the fields of one document as read (null data: absent). */
public class DocumentSnapshot {
	private final Map<String, Object> data;

	DocumentSnapshot(Map<String, Object> data) {
		this.data = data;
	}

	public boolean exists() {
		return data != null;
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
}
