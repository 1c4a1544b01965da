package app.rx;

import io.reactivex.Flowable;

/**
 * Stand-in for RxJava's FlowableFromIterable (kind 1) and FlowableFromArray (any other kind):
 * emits the items of an Iterable or an array in order.
 */
public final class ByteSourceStream extends l9.StreamPipeline {
	public final Object items;
	public final int kind;

	public ByteSourceStream(Object items, int kind) {
		this.items = items;
		this.kind = kind;
	}

	@Override
	public void e(yb.b_2 subscriber) {
		Flowable source = kind == 1 ? Flowable.fromIterable((Iterable) items) : Flowable.fromArray((Object[]) items);
		source.subscribe(subscriber);
	}
}
