package app.reactive;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import app.streams.MaybeValue;

/** Stand-in for RxJava's MaybeEmpty.INSTANCE: a Maybe that completes with no value (Maybe.empty()). */
public final class EmptyMaybe extends MaybeValue {
	public static final EmptyMaybe INSTANCE = new EmptyMaybe();

	@Override
	protected void subscribeActual(MaybeObserver observer) {
		Maybe.empty().subscribe(observer);
	}
}
