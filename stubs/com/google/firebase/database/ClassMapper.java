package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the Realtime Database stand-in (in the role of Firebase's CustomClassMapper), used by the
 * Firestore stand-in too: what the app writes (a String, Boolean, whole number or a bean such as
 * Users) becomes the stored form (String, Boolean, Long, or a Map of the bean's getters), and a
 * stored Map is read back into a bean through its setters (a key with no setter is skipped).
 */
public final class ClassMapper {
	private ClassMapper() {
	}

	public static Object toStored(Object value) {
		if (value == null || value instanceof String || value instanceof Boolean) {
			return value;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		Map<String, Object> map = new LinkedHashMap<>();
		try {
			for (Method m : value.getClass().getMethods()) {
				String name = m.getName();
				if (name.startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
					Object stored = toStored(m.invoke(value));
					if (stored != null) {
						map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), stored);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new DatabaseException("Failed to serialize " + value.getClass().getName() + ": " + e);
		}
		return map;
	}

	/** A stored Map filled into a bean of the given type; any other stored value as it is (a Long). */
	@SuppressWarnings("unchecked")
	static <T> T convert(Object stored, Class<T> type) {
		if (!(stored instanceof Map)) {
			return (T) stored;
		}
		try {
			T bean = type.getDeclaredConstructor().newInstance();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) stored).entrySet()) {
				String setter = "set" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
				for (Method m : type.getMethods()) {
					if (m.getName().equals(setter) && m.getParameterCount() == 1) {
						Object value = e.getValue();
						m.invoke(bean, m.getParameterTypes()[0] == int.class ? ((Number) value).intValue() : value);
					}
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new DatabaseException("Failed to convert a value to " + type.getName() + ": " + e);
		}
	}
}
