package app.flow;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Stand-in for RxJava's Flowable under the name the in-app-messaging pipeline uses: each stage
 * builds its RxJava Flowable from the stage before. bufferSize is Flowable.bufferSize().
 */
public abstract class StreamPipeline implements Publisher {
	public static int bufferSize = Flowable.bufferSize();

	/** This stage as an RxJava Flowable. */
	public abstract Flowable flowable();

	@Override
	public void subscribe(Subscriber subscriber) {
		flowable().subscribe(subscriber);
	}

	/**
	 * The pipeline's mappers return a Maybe for each item (found or not), so this is RxJava's
	 * flatMapMaybe.
	 */
	public StreamPipeline flatMap(Function mapper) {
		StreamPipeline upstream = this;
		return new StreamPipeline() {
			@Override
			public Flowable flowable() {
				return upstream.flowable().flatMapMaybe(mapper);
			}
		};
	}
}
