package app.reactive;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** Stand-in for RxJava's ObservableFromIterable (kind 1): emits the list's items (Observable.fromIterable). */
public final class IterableSource extends Observable {
	public final List items;
	public final int kind;

	public IterableSource(List items, int kind) {
		this.items = items;
		this.kind = kind;
	}

	@Override
	protected void subscribeActual(Observer observer) {
		Observable.fromIterable(items).subscribe(observer);
	}
}
