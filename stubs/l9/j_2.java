package l9;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

/** Stand-in for RxJava's MaybeObserver under its obfuscated name: b onSubscribe, a onError. */
public interface j_2 extends MaybeObserver {
	void b(n9.b_2 disposable);

	void a(Throwable error);

	@Override
	default void onSubscribe(Disposable disposable) {
		b(n9.b_2.of(disposable));
	}

	@Override
	default void onError(Throwable error) {
		a(error);
	}
}
