package app.components;

/** Stand-in for firebase-components' Qualified: the key a component is registered under (its class). */
public final class ComponentKey {
	public final Class type;

	private ComponentKey(Class type) {
		this.type = type;
	}

	public static ComponentKey of(Class type) {
		return new ComponentKey(type);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ComponentKey && type == ((ComponentKey) o).type;
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}
}
