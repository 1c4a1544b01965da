package q9;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/** Stand-in for RxJava's DisposableHelper under its obfuscated name: e is setOnce, a is dispose. */
public final class b_2 {
	private b_2() {
	}

	public static boolean e(AtomicReference field, Disposable disposable) {
		return DisposableHelper.setOnce(field, disposable);
	}

	public static boolean a(AtomicReference field) {
		return DisposableHelper.dispose(field);
	}
}
