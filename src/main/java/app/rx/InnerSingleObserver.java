/*
 * Observes one inner single-valued source on behalf of a parent d0_2 and reports its outcome back
 * to that parent. Every terminal call first removes this observer from the parent's set e and
 * decrements the parent's counter q. The parent's own integer value acts as a guard. A caller that
 * moves it from 0 to 1 may emit to parent.a directly, while a caller that fails to do so queues
 * its value in parent.i() and leaves emission to parent.h(). Errors are collected in parent.r.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSingleObserver extends AtomicReference implements l9.j_2, n9.b_2 {

    public final d0_2 parent;

    public InnerSingleObserver(d0_2 owner) {
        super();
        this.parent = owner;
    }

    @Override
    public void b(n9.b_2 disposable) {
        q9.b_2.e(this, disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        d0_2 parent = this.parent;
        n9.a_2 set = parent.e;
        set.b(this);
        // This is the fast path, taken only when this caller wins the guard.
        if (parent.get() == 0 && parent.compareAndSet(0, 1)) {
            boolean last = parent.q.decrementAndGet() == 0;
            if (parent.d.get() != 0L) {
                parent.a.c(obj);
                z9.b_2 queue = (z9.b_2) parent.t.get();
                // When q has just reached zero and no queued values remain, the stream ends here
                // with the collected error, if any, or with onComplete.
                if (last && (queue == null || queue.isEmpty())) {
                    da.b_2 errors = parent.r;
                    Throwable error = da.d_2.b(errors);
                    if (error != null) {
                        parent.a.a(error);
                        return;
                    } else {
                        parent.a.onComplete();
                        return;
                    }
                }
                io.reactivex.internal.util.BackpressureHelper.produced(parent.d, 1L);
                // If c is bounded, one more item is requested from parent.u for each inner source
                // that finishes. If c is Integer.MAX_VALUE, no request is made.
                if (parent.c != Integer.MAX_VALUE) {
                    parent.u.f(1L);
                }
            } else {
                z9.b_2 queue = parent.i();
                synchronized (queue) {
                    queue.offer(obj);
                }
            }
            // Releases the guard. A nonzero result means another caller signalled work in the
            // meantime, so parent.h() continues the loop.
            if (parent.decrementAndGet() != 0) {
                parent.h();
                return;
            }
            return;
        }
        // This is the slow path: the value is queued under a lock, and only the caller whose
        // increment starts from zero runs parent.h().
        z9.b_2 queue = parent.i();
        synchronized (queue) {
            queue.offer(obj);
        }
        parent.q.decrementAndGet();
        if (parent.getAndIncrement() == 0) {
            parent.h();
        }
    }

    @Override
    public void a(Throwable th) {
        d0_2 parent = this.parent;
        n9.a_2 set = parent.e;
        set.b(this);
        da.b_2 errors = parent.r;
        if (da.d_2.a(errors, th)) {
            // Without b, the first error cancels parent.u and disposes every inner source in the
            // set. With b, the error is held in r, and under a bounded c one replacement item is
            // requested.
            if (!parent.b) {
                parent.u.cancel();
                set.d();
            } else if (parent.c != Integer.MAX_VALUE) {
                parent.u.f(1L);
            }
            parent.q.decrementAndGet();
            parent.d();
            return;
        }
        // An error that da.d_2.a does not accept is handed to RxJavaPlugins.onError instead.
        io.reactivex.plugins.RxJavaPlugins.onError(th);
    }

    @Override
    public void onComplete() {
        d0_2 parent = this.parent;
        parent.e.b(this);
        // If the guard is already taken, this completion is only counted, a replacement may be
        // requested, and the rest is left to parent.d().
        if (parent.get() != 0 || !parent.compareAndSet(0, 1)) {
            parent.q.decrementAndGet();
            if (parent.c != Integer.MAX_VALUE) {
                parent.u.f(1L);
            }
            parent.d();
            return;
        }
        boolean last = parent.q.decrementAndGet() == 0;
        z9.b_2 queue = (z9.b_2) parent.t.get();
        // If this is not the last source, or values are still queued, a replacement is requested
        // and the guard is released as in onSuccess.
        if (!last || (queue != null && !queue.isEmpty())) {
            if (parent.c != Integer.MAX_VALUE) {
                parent.u.f(1L);
            }
            if (parent.decrementAndGet() != 0) {
                parent.h();
                return;
            }
            return;
        }
        da.b_2 errors = parent.r;
        Throwable error = da.d_2.b(errors);
        if (error != null) {
            parent.a.a(error);
        } else {
            parent.a.onComplete();
        }
    }

    @Override
    public void d() {
        q9.b_2.a(this);
    }
}
