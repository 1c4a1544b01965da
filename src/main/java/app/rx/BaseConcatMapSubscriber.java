/*
 * Serves as the base for a subscriber that buffers upstream items in a queue and leaves their
 * processing to a subclass's drain. On subscription it first tries to fuse with the upstream in
 * mode 3, so that the upstream itself serves as the queue. If fusion is refused, it creates its
 * own queue sized by prefetch and requests that many items. Items in c, completion in onComplete
 * and subscription in g all end in drain, and prepareQueue always runs after the queue is set and
 * before any request or drain.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseConcatMapSubscriber extends AtomicInteger implements l9.g_2, Drainable, yb.c_2 {
    public final InnerSubscriber inner;
    public final int limit;
    public final p9.ResultFunction mapper;
    public final int prefetch;
    public s9.i_2 queue;
    public int fusionMode;
    public int consumed;
    public yb.c_2 upstream;
    public volatile boolean done;
    public volatile boolean cancelled;
    public volatile boolean finished;

    @Override
    public final void c(Object obj) {
        // In fusion mode 2 the upstream already holds the item, so c only triggers drain. In other
        // modes a failed offer cancels the upstream and passes an IllegalStateException to a.
        if (fusionMode != 2 && !queue.offer(obj)) {
            upstream.cancel();
            a(new IllegalStateException("Queue full?!"));
            return;
        }
        drain();
    }

    @Override
    public final void g(yb.c_2 subscription) {
        if (io.reactivex.internal.subscriptions.SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // Try to use the upstream as the queue: mode 1 is synchronous, mode 2 asynchronous
            if (subscription instanceof s9.f_2) {
                s9.f_2 fusable = (s9.f_2) subscription;
                final int mode = fusable.i(3);
                if (mode == 1) {
                    fusionMode = mode;
                    this.queue = fusable;
                    // In synchronous mode the fused queue already holds every item, so the
                    // subscriber is marked done and drains at once without requesting anything.
                    done = true;
                    prepareQueue();
                    drain();
                    return;
                }
                if (mode == 2) {
                    fusionMode = mode;
                    this.queue = fusable;
                    prepareQueue();
                    // In asynchronous mode items still arrive over time, so prefetch items are
                    // requested while the upstream acts as the queue.
                    subscription.f(prefetch);
                    return;
                }
            }
            queue = new z9.a_2(this.prefetch);
            prepareQueue();
            subscription.f(prefetch);
        }
    }

    public BaseConcatMapSubscriber(p9.ResultFunction mapper, int i) {
        this.mapper = mapper;
        this.prefetch = i;
        // limit is prefetch minus a quarter of it, rounded down. For example, 16 gives 12 and 3
        // gives 3.
        this.limit = i - (i >> 2);
        this.inner = new InnerSubscriber(this);
        this.errors = new da.b_2();
    }

    @Override
    public final void onComplete() {
        done = true;
        drain();
    }

    public abstract void prepareQueue();

    public abstract void drain();

    public final da.b_2 errors;
}
