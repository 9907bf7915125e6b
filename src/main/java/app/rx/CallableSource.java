/*
 * Completable with three modes chosen by kind: 0 concatenates a Completable array through
 * ConcatSubscriber, 1 runs an Action, and any other kind calls a Callable and ignores its result.
 * Mode 1 and the default report completion or the thrown error to the observer, in both cases
 * after the disposable has been handed out.
 */
package app.rx;

import app.scheduling.Scheduler;
import app.widgets.ActionRow;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

import nh.c_2;

public final class CallableSource extends Completable {
    public final int kind;

    public final Object task;

    /**
     * task must match kind: Completable[] for 0, Action for 1, Callable otherwise; a mismatch
     * surfaces as ClassCastException on subscribe.
     */
    public CallableSource(Object task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        switch (kind) {
            case 0:
                Completable[] sourcesArray = (Completable[]) task;
                ConcatSubscriber parent = new ConcatSubscriber(observer, sourcesArray);
                // The observer gets the arbiter before any source is subscribed, so it can cancel
                // before the first source runs.
                observer.onSubscribe(parent.arbiter);
                parent.drain();
                break;
            case 1:
                Scheduler scheduler = rh.a_2.b;
                c_2 disposable = new c_2(scheduler);
                observer.onSubscribe(disposable);
                try {
                    Action action = (Action) task;
                    action.run();
                } catch (Throwable ex) {
                    // The throwable passes through ActionRow.throwIfFatal first; onError is
                    // skipped when the check on the handed-out disposable returns true.
                    ActionRow.throwIfFatal(ex);
                    if (!disposable.c()) {
                        observer.onError(ex);
                    }
                    return;
                }
                if (!disposable.c()) {
                    observer.onComplete();
                }
                return;
            default:
                scheduler = rh.a_2.b;
                disposable = new c_2(scheduler);
                observer.onSubscribe(disposable);
                try {
                    Callable callable = (Callable) task;
                    // The returned value is discarded; only success or failure matters here.
                    callable.call();
                } catch (Throwable ex) {
                    ActionRow.throwIfFatal(ex);
                    if (!disposable.c()) {
                        observer.onError(ex);
                    }
                    return;
                }
                if (!disposable.c()) {
                    observer.onComplete();
                }
                return;
        }
    }
}
