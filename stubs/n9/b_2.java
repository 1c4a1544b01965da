package n9;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/** Stand-in for RxJava's Disposable under its obfuscated name: d is dispose. */
public interface b_2 extends Disposable {
	void d();

	@Override
	default void dispose() {
		d();
	}

	/**
	 * An observer that keeps its upstream in itself (an AtomicReference, as RxJava's inner
	 * observers do) is disposed once that reference holds RxJava's DISPOSED marker.
	 */
	@Override
	default boolean isDisposed() {
		return this instanceof AtomicReference
				&& DisposableHelper.isDisposed((Disposable) ((AtomicReference) this).get());
	}

	/** The disposable itself when it is one, else one that hands dispose on to it. */
	static b_2 of(Disposable disposable) {
		if (disposable instanceof b_2) {
			return (b_2) disposable;
		}
		return new b_2() {
			@Override
			public void d() {
				disposable.dispose();
			}

			@Override
			public boolean isDisposed() {
				return disposable.isDisposed();
			}
		};
	}
}
