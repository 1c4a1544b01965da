package app.rx;

import io.reactivex.Flowable;

import app.flow.StreamPipeline;

/** Stand-in for RxJava's FlowableFlattenIterable with the identity mapper: emits the items of each Iterable it receives. */
public final class BufferedStream extends StreamPipeline {
	public final StreamPipeline source;
	public final int prefetch;

	public BufferedStream(StreamPipeline source, int prefetch) {
		this.source = source;
		this.prefetch = prefetch;
	}

	@Override
	public Flowable flowable() {
		return source.flowable().flatMapIterable(value -> (Iterable) value, prefetch);
	}
}
