package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one location. */
public class DataSnapshot {
	private final Object value;

	DataSnapshot(Object value) {
		this.value = value;
	}

	public boolean exists() {
		return value != null;
	}

	/** The stored value: a Map, String, Boolean or Long, or null. */
	public Object getValue() {
		return value;
	}

	/** The stored value mapped to the class asked for (a Java bean is filled by its setters). */
	public <T> T getValue(Class<T> valueType) {
		return ClassMapper.convert(value, valueType);
	}
}
