/*
 * Subscribes a downstream subscriber to its source through an InnerObserver, unless a9.j0_2.Q
 * handles the subscription first. The observer is configured with helper a9.j0_2.c, no delayed
 * errors, a fixed prefetch of 3 and the limit passed to the constructor.
 */
package app.rx;

public final class DelayedFlowable extends UpstreamFlowable {
    public final int limit;
    public final boolean delayError;
    public final p9.ResultFunction helper;
    public final int prefetch;

    @Override
    public final void e(yb.b_2 subscriber) {
        // Return early when the helper has already handled the subscriber
        if (a9.j0_2.Q(source, subscriber, helper))
            return;
        // This line is reached only when Q returns false.
        source.d(new InnerObserver(subscriber, helper, delayError, prefetch, limit));
    }

    public DelayedFlowable(ByteSourceStream receiver, int i) {
        super(receiver);
        helper = a9.j0_2.c;
        delayError = false;
        prefetch = 3;
        limit = i;
    }
}
