package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the Realtime Database stand-in (in the role of Firebase's CustomClassMapper): turns what
 * the app writes into the stored form (Map, String, Boolean, Long, Double) and stored values back
 * into the class a caller asks for (Java beans by their getters and setters, like Firebase does).
 */
final class ClassMapper {
	private ClassMapper() {
	}

	static Object toStored(Object value) {
		if (value == null || value instanceof String || value instanceof Boolean) {
			return value;
		}
		if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value instanceof Character || value instanceof Enum) {
			return value.toString();
		}
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!(e.getKey() instanceof String)) {
					throw new DatabaseException("Maps with non-string keys are not supported");
				}
				put(map, (String) e.getKey(), toStored(e.getValue()));
			}
		} else if (value instanceof List) {
			List<?> list = (List<?>) value;
			for (int i = 0; i < list.size(); i++) {
				put(map, String.valueOf(i), toStored(list.get(i)));
			}
		} else if (value.getClass().isArray()) {
			throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
		} else {
			for (Method m : value.getClass().getMethods()) {
				String key = propertyOfGetter(m);
				if (key != null) {
					put(map, key, toStored(invoke(m, value)));
				}
			}
			for (Field f : value.getClass().getFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					put(map, f.getName(), toStored(get(f, value)));
				}
			}
		}
		return map.isEmpty() ? null : map;
	}

	private static void put(Map<String, Object> map, String key, Object stored) {
		if (stored != null) {
			map.put(key, stored);
		}
	}

	private static String propertyOfGetter(Method m) {
		if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
				|| m.getDeclaringClass() == Object.class) {
			return null;
		}
		String name = m.getName();
		if (name.startsWith("get") && name.length() > 3) {
			return decapitalize(name.substring(3));
		}
		if (name.startsWith("is") && name.length() > 2
				&& (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
			return decapitalize(name.substring(2));
		}
		return null;
	}

	private static String decapitalize(String s) {
		return s.substring(0, 1).toLowerCase(Locale.ROOT) + s.substring(1);
	}

	@SuppressWarnings("unchecked")
	static <T> T convert(Object stored, Class<T> type) {
		if (stored == null) {
			return null;
		}
		if (type == Object.class) {
			return (T) stored;
		}
		if (type == String.class) {
			if (stored instanceof String) {
				return (T) stored;
			}
		} else if (type == Boolean.class || type == boolean.class) {
			if (stored instanceof Boolean) {
				return (T) stored;
			}
		} else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
			if (stored instanceof Number) {
				return (T) number((Number) stored, type);
			}
		} else if (type == Map.class) {
			if (stored instanceof Map) {
				return (T) stored;
			}
		} else if (type == List.class) {
			if (stored instanceof Map) {
				return (T) new ArrayList<>(((Map<String, Object>) stored).values());
			}
		} else if (stored instanceof Map) {
			return toBean((Map<String, Object>) stored, type);
		}
		throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName()
				+ " to " + type.getName());
	}

	private static Object number(Number n, Class<?> type) {
		if (type == Double.class || type == double.class) {
			return n.doubleValue();
		}
		if (type == Float.class || type == float.class) {
			return n.floatValue();
		}
		if (n instanceof Double) {
			throw new DatabaseException("Failed to convert a value of type java.lang.Double to " + type.getName());
		}
		long l = n.longValue();
		if (type == Long.class || type == long.class) {
			return l;
		}
		if (type == Integer.class || type == int.class) {
			if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
				throw new DatabaseException("Numeric value out of 32-bit integer range: " + l);
			}
			return (int) l;
		}
		throw new DatabaseException("Deserializing values to " + type.getName() + " is not supported");
	}

	private static <T> T toBean(Map<String, Object> stored, Class<T> type) {
		T bean;
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			bean = constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new DatabaseException("Class " + type.getName()
					+ " does not define a no-argument constructor.");
		}
		for (Map.Entry<String, Object> e : stored.entrySet()) {
			String setter = "set" + e.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + e.getKey().substring(1);
			boolean done = false;
			for (Method m : type.getMethods()) {
				if (m.getName().equals(setter) && m.getParameterCount() == 1) {
					try {
						m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
					} catch (ReflectiveOperationException ex) {
						throw new DatabaseException("Failed to set " + e.getKey() + ": " + ex.getCause());
					}
					done = true;
					break;
				}
			}
			if (!done) {
				try {
					Field f = type.getField(e.getKey());
					f.set(bean, convert(e.getValue(), f.getType()));
				} catch (ReflectiveOperationException ignored) {
					// Like Firebase: a property the class lacks is skipped.
				}
			}
		}
		return bean;
	}

	private static Object invoke(Method m, Object target) {
		try {
			return m.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new DatabaseException("Failed to read " + m.getName() + ": " + e.getCause());
		}
	}

	private static Object get(Field f, Object target) {
		try {
			return f.get(target);
		} catch (IllegalAccessException e) {
			throw new DatabaseException("Failed to read " + f.getName());
		}
	}
}
