package app.streams;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/** Stand-in for RxJava's Maybe under the name the code uses: of(value) is Maybe.just(value). */
public abstract class MaybeValue extends Maybe {
	public static MaybeValue of(Object value) {
		return new MaybeValue() {
			@Override
			protected void subscribeActual(MaybeObserver observer) {
				Maybe.just(value).subscribe(observer);
			}
		};
	}
}
