package app.rx;

/** Stand-in for RxJava's FlowableConcatMap.ConcatMapSupport (package-private there): what the inner subscriber reports to its parent. */
public interface Drainable {
	void innerNext(Object value);

	void innerComplete();

	void innerError(Throwable error);
}
