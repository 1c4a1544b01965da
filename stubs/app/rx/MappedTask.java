package app.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

import app.flow.StreamPipeline;

/**
 * Stand-in for three RxJava operators merged by R8, picked by kind: 0 filter (a Predicate),
 * 1 map (a Function), 2 toList (a Callable giving the collection) as a Flowable of one list.
 */
public final class MappedTask extends StreamPipeline {
	public final Publisher source;
	public final Object operand;
	public final int kind;

	public MappedTask(Publisher source, Object operand, int kind) {
		this.source = source;
		this.operand = operand;
		this.kind = kind;
	}

	@Override
	public Flowable flowable() {
		Flowable upstream = Flowable.fromPublisher(source);
		switch (kind) {
			case 0:
				return upstream.filter((Predicate) operand);
			case 1:
				return upstream.map((Function) operand);
			default:
				return upstream.toList((Callable) operand).toFlowable();
		}
	}
}
