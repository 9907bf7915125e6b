/*
 * Subscribes the given Completables one after another and completes downstream after the last; the
 * inherited AtomicInteger counts pending drain requests, so a source that completes synchronously
 * does not recurse into the next subscription.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;

import nh.c_2;

public final class ConcatSubscriber extends AtomicInteger implements CompletableObserver {

    public final CompletableObserver downstream;

    public final c_2 arbiter;

    public final Completable[] sources;

    public int index;

    public ConcatSubscriber(CompletableObserver downstream, Completable[] sources) {
        this.downstream = downstream;
        this.sources = sources;
        arbiter = new c_2(1);
    }

    public void drain() {
        c_2 arbiter = this.arbiter;
        if (arbiter.c()) {
            return;
        }
        // A nonzero prior count means another call is already looping; the increment makes that
        // loop run one more pass.
        if (getAndIncrement() != 0) {
            return;
        }
        do {
            if (arbiter.c()) {
                return;
            }
            int next = index;
            index = next + 1;
            Completable[] sources = this.sources;
            // With sources of length 2 the passes use index 0, then 1, then reach 2 and complete;
            // an empty array completes at once.
            if (next == sources.length) {
                downstream.onComplete();
                return;
            } else {
                sources[next].subscribe(this);
            }
        } while (decrementAndGet() != 0);
    }

    @Override
    public final void onComplete() {
        drain();
    }

    @Override
    public final void onError(Throwable e1) {
        // Errors go straight downstream and no later source is subscribed.
        downstream.onError(e1);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        c_2 arbiter = this.arbiter;
        arbiter.getClass();
        DisposableHelper.c(arbiter, disposable);
    }
}
