package app.mapping;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Stand-in for RxJava's ArrayListSupplier: a new ArrayList for each toList. */
public final class IdentityMapper implements Callable {
	public static final IdentityMapper INSTANCE = new IdentityMapper();

	@Override
	public Object call() {
		return new ArrayList();
	}
}
