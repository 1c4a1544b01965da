package app.components;

import java.util.function.Supplier;

/** Stand-in for firebase-components' Lazy: makes its value on the first get and keeps it. */
public final class LazyValue {
	private final Supplier supplier;
	private volatile Object value;

	public LazyValue(Supplier supplier) {
		this.supplier = supplier;
	}

	public Object get() {
		Object current = value;
		if (current == null) {
			synchronized (this) {
				current = value;
				if (current == null) {
					current = supplier.get();
					value = current;
				}
			}
		}
		return current;
	}
}
