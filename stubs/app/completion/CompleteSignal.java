package app.completion;

import io.reactivex.Completable;

/** Stand-in for RxJava's CompletableEmpty.INSTANCE: a Completable that completes at once (Completable.complete()). */
public final class CompleteSignal {
	public static final Completable INSTANCE = Completable.complete();

	private CompleteSignal() {
	}
}
