package app.rx;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/** Stand-in for RxJava's FlowableElementAtMaybe at index 0: the first item of the stream, if any. */
public final class StreamSubscriber extends Maybe {
	public final BufferedStream source;

	public StreamSubscriber(BufferedStream source) {
		this.source = source;
	}

	@Override
	protected void subscribeActual(MaybeObserver observer) {
		source.flowable().firstElement().subscribe(observer);
	}
}
