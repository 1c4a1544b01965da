package da;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.ExceptionHelper;

/** Stand-in for RxJava's ExceptionHelper under its obfuscated name: a is addThrowable, b is terminate. */
public final class d_2 {
	private d_2() {
	}

	public static boolean a(AtomicReference<Throwable> field, Throwable error) {
		return ExceptionHelper.addThrowable(field, error);
	}

	public static Throwable b(AtomicReference<Throwable> field) {
		return ExceptionHelper.terminate(field);
	}
}
