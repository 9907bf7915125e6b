/*
 * Completable that runs hook callbacks around an upstream's events by wrapping each observer in a
 * new SafeObserver of kind 0.
 */
package app.rx;

import app.helpers.ActionUtils;
import app.helpers.VisitorDataHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class PeekSource extends Completable {

    public final Consumer onSubscribeAction;

    public final Consumer onNextAction;

    public final Action onErrorAction;

    public final Action onCompleteAction;

    public final Action onAfterTerminate;

    public final Action onDisposeAction;

    public final Completable upstream;

    /**
     * Only the Consumer and one Action come from the caller; SafeObserver passes the error to that
     * Consumer and runs that Action on completion. The subscribe hook comes from rh.a_2.d, and the
     * last three actions all share rh.a_2.c.
     */
    public PeekSource(Completable upstream, Consumer onNextAction, Action onErrorAction) {
        VisitorDataHelper onSubscribeAction = rh.a_2.d;
        ActionUtils onCompleteAction = rh.a_2.c;
        this.upstream = upstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminate = onCompleteAction;
        this.onDisposeAction = onCompleteAction;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        SafeObserver safeObserver = new SafeObserver(this, observer);
        upstream.subscribe(safeObserver);
    }
}
