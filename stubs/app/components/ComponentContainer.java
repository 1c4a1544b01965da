package app.components;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for firebase-components' ComponentContainer: what the registered components provide,
 * by key; b is setOf (every instance provided for the key).
 */
public final class ComponentContainer {
	private final Map<ComponentKey, Set<Object>> provided = new HashMap<>();

	public synchronized void add(ComponentKey key, Object instance) {
		provided.computeIfAbsent(key, k -> new HashSet<>()).add(instance);
	}

	public synchronized Set b(ComponentKey key) {
		Set<Object> instances = provided.get(key);
		return instances == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(instances));
	}
}
