package app.deferred;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.functions.Function;

/** Stand-in for RxJava's MaybeFlatten (kind 0): maps the Maybe's value to another Maybe and follows it. */
public final class DeferredTask extends Maybe {
	public final Maybe source;
	public final Function mapper;
	public final int kind;

	public DeferredTask(Maybe source, Function mapper, int kind) {
		this.source = source;
		this.mapper = mapper;
		this.kind = kind;
	}

	@Override
	protected void subscribeActual(MaybeObserver observer) {
		source.flatMap(mapper).subscribe(observer);
	}
}
