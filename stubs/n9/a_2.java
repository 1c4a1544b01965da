package n9;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Stand-in for RxJava's CompositeDisposable under its obfuscated name: b is delete, d is dispose. */
public final class a_2 implements b_2 {
	private final CompositeDisposable set = new CompositeDisposable();

	public boolean add(Disposable disposable) {
		return set.add(disposable);
	}

	public boolean b(Disposable disposable) {
		return set.delete(disposable);
	}

	@Override
	public void d() {
		set.dispose();
	}

	@Override
	public boolean isDisposed() {
		return set.isDisposed();
	}
}
