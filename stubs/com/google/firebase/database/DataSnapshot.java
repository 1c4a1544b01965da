package com.google.firebase.database;

import java.util.Map;

/** Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one location. */
public class DataSnapshot {
	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public boolean exists() {
		return value != null;
	}

	public DataSnapshot child(String path) {
		Object node = value;
		String last = key;
		for (String part : FirebaseDatabase.split(path)) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
			last = part;
		}
		return new DataSnapshot(last, node);
	}

	/** The stored value: a Map, String, Boolean, Long or Double, or null. */
	public Object getValue() {
		return value;
	}

	/** The stored value mapped to the class asked for (a Java bean is filled by its setters). */
	public <T> T getValue(Class<T> valueType) {
		return ClassMapper.convert(value, valueType);
	}

	@Override
	public String toString() {
		return "DataSnapshot { key = " + key + ", value = " + value + " }";
	}
}
