/*
 * Observer wrapper with three behaviors chosen by kind, all sharing the single upstreamDisposable
 * field. Kind 0 serves PeekSource: it runs the parent's hooks around a Completable's events and
 * forwards them. Kind 1 forwards Maybe events unchanged except onSuccess, which maps the value
 * through parent as a Function. Any other kind treats parent as an s_2 whose fields b and c
 * receive the success value and the error, and it marks the wrapper DISPOSED before forwarding so
 * that later events are dropped. Upstream calls onSubscribe first, which stores the disposable and
 * passes this wrapper downstream.
 */
package app.rx;

import app.ui.helpers.CouponPager;
import app.widgets.ActionRow;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import wh.s_2;

public final class SafeObserver implements CompletableObserver, Disposable, MaybeObserver {
    public final int kind;

    public final Object downstream;

    public final Object parent;

    public Disposable upstreamDisposable;

    /**
     * parent's type must fit kind: a Function for kind 1, an s_2 for kinds other than 0 and 1;
     * upstreamDisposable is filled only once onSubscribe runs.
     */
    public SafeObserver(MaybeObserver downstream, Object subscribeOnObserver, int i) {
        this.kind = i;
        this.downstream = downstream;
        this.parent = subscribeOnObserver;
    }

    /**
     * Always kind 0, created by PeekSource for each subscription.
     */
    public SafeObserver(PeekSource parent, CompletableObserver downstream) {
        this.kind = 0;
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                // A failing dispose hook, once past ActionRow.throwIfFatal, is reported through
                // CouponPager.reportUnhandledError instead of thrown, so upstream is still
                // disposed afterwards.
                try {
                    PeekSource parent = (PeekSource) this.parent;
                    parent.onDisposeAction.run();
                } catch (Throwable ex) {
                    ActionRow.throwIfFatal(ex);
                    CouponPager.reportUnhandledError(ex);
                }
                this.upstreamDisposable.dispose();
                break;
            case 1:
                // Swaps in DISPOSED before disposing the old value, so isDisposed then reads the
                // marker.
                Disposable d = upstreamDisposable;
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                upstreamDisposable = disposableHelper;
                d.dispose();
                break;
            default:
                try {
                    ((s_2) parent).getClass();
                } catch (Throwable ex) {
                    ActionRow.throwIfFatal(ex);
                    CouponPager.reportUnhandledError(ex);
                }
                // Disposes upstream and then stores the marker, which makes later onSuccess and
                // onComplete skip and onError only report.
                upstreamDisposable.dispose();
                upstreamDisposable = DisposableHelper.DISPOSED;
        }
    }

    @Override
    public final boolean isDisposed() {
        // Reads whichever disposable is currently stored, including the DISPOSED marker.
        return upstreamDisposable.isDisposed();
    }

    /**
     * Called after each terminal event in the s_2 kinds; a throwable raised in its try block is
     * reported rather than rethrown.
     */
    public void disposeParent() {
        try {
            ((s_2) parent).getClass();
        } catch (Throwable ex) {
            ActionRow.throwIfFatal(ex);
            CouponPager.reportUnhandledError(ex);
        }
    }

    /**
     * Used when the success or completion path fails: the failure goes to parent's c, a second
     * failure there is combined with it in a CompositeException, and downstream gets onError after
     * the field is set to DISPOSED.
     */
    public void failParent(Throwable e) {
        try {
            ((s_2) parent).c.accept(e);
        } catch (Throwable ex) {
            ActionRow.throwIfFatal(ex);
            e = new CompositeException(e, ex);
        }
        upstreamDisposable = DisposableHelper.DISPOSED;
        ((MaybeObserver) downstream).onError(e);
        disposeParent();
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: {
                CompletableObserver downstream = (CompletableObserver) this.downstream;
                PeekSource parent = (PeekSource) this.parent;
                Disposable upstreamDisposable = this.upstreamDisposable;
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                // In kind 0 the marker only comes from a failed subscribe hook, since this kind
                // stores it after no terminal event.
                if (upstreamDisposable != disposableHelper) {
                    try {
                        // The Action held as onErrorAction runs first, then onCompleteAction; if
                        // either throws, downstream gets onError with that throwable and
                        // onAfterTerminate is skipped.
                        Action onCompleteAction = parent.onErrorAction;
                        onCompleteAction.run();
                        onCompleteAction = parent.onCompleteAction;
                        onCompleteAction.run();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }
                    downstream.onComplete();
                    // onAfterTerminate runs after downstream has terminated, so its failures can
                    // only be reported, not delivered.
                    try {
                        Action onAfterTerminate = parent.onAfterTerminate;
                        onAfterTerminate.run();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        CouponPager.reportUnhandledError(ex);
                    }
                }
                break;
            }
            case 1:
                ((MaybeObserver) downstream).onComplete();
                break;
            default: {
                Disposable disposable = upstreamDisposable;
                DisposableHelper disposableHelper2 = DisposableHelper.DISPOSED;
                if (disposable != disposableHelper2) {
                    try {
                        ((s_2) parent).getClass();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        failParent(ex);
                        return;
                    }
                    // The marker is stored before downstream is called, so a second terminal event
                    // from upstream finds DISPOSED and is dropped or reported.
                    upstreamDisposable = disposableHelper2;
                    MaybeObserver maybeObserver = (MaybeObserver) downstream;
                    maybeObserver.onComplete();
                    disposeParent();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0: {
                CompletableObserver downstream = (CompletableObserver) this.downstream;
                PeekSource parent = (PeekSource) this.parent;
                Disposable upstreamDisposable = this.upstreamDisposable;
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                // An error after a failed subscribe hook cannot reach downstream, which already
                // got one, so it is reported instead.
                if (upstreamDisposable == disposableHelper) {
                    CouponPager.reportUnhandledError(e);
                } else {
                    try {
                        Consumer onNextAction = parent.onNextAction;
                        // The error goes to the Consumer held as onNextAction, then
                        // onCompleteAction runs; a throw from either is joined with the original
                        // in a CompositeException. Example: upstream fails with A and the consumer
                        // throws B, so downstream receives CompositeException(A, B).
                        onNextAction.accept(e);
                        Action onCompleteAction = parent.onCompleteAction;
                        onCompleteAction.run();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        e = new CompositeException(e, ex);
                    }
                    downstream.onError(e);
                    try {
                        Action onAfterTerminate = parent.onAfterTerminate;
                        onAfterTerminate.run();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        CouponPager.reportUnhandledError(ex);
                    }
                }
                break;
            }
            case 1:
                ((MaybeObserver) downstream).onError(e);
                break;
            default: {
                Disposable disposable = upstreamDisposable;
                DisposableHelper disposableHelper2 = DisposableHelper.DISPOSED;
                // Same single-terminal guard as onComplete: late errors are reported rather than
                // delivered.
                if (disposable == disposableHelper2) {
                    CouponPager.reportUnhandledError(e);
                    break;
                }
                try {
                    ((s_2) parent).c.accept(e);
                } catch (Throwable ex) {
                    ActionRow.throwIfFatal(ex);
                    e = new CompositeException(e, ex);
                }
                upstreamDisposable = disposableHelper2;
                ((MaybeObserver) downstream).onError(e);
                disposeParent();
                break;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (kind) {
            case 0: {
                CompletableObserver downstream = (CompletableObserver) this.downstream;
                try {
                    PeekSource parent = (PeekSource) this.parent;
                    Consumer onSubscribeAction = parent.onSubscribeAction;
                    onSubscribeAction.accept(disposable);
                } catch (Throwable ex) {
                    // If the hook throws, upstream is disposed and downstream still receives a
                    // disposable before the error, since observers expect onSubscribe first.
                    ActionRow.throwIfFatal(ex);
                    disposable.dispose();
                    upstreamDisposable = DisposableHelper.DISPOSED;
                    downstream.onSubscribe(EmptyDisposable.INSTANCE);
                    downstream.onError(ex);
                    return;
                }
                Disposable upstreamDisposable = this.upstreamDisposable;
                // DisposableHelper.validate accepts only the first disposable; a repeated
                // onSubscribe leaves the stored one unchanged.
                if (DisposableHelper.validate(upstreamDisposable, disposable)) {
                    this.upstreamDisposable = disposable;
                    downstream.onSubscribe(this);
                }
                break;
            }
            case 1: {
                Disposable upstreamDisposable2 = this.upstreamDisposable;
                if (DisposableHelper.validate(upstreamDisposable2, disposable)) {
                    this.upstreamDisposable = disposable;
                    ((MaybeObserver) downstream).onSubscribe(this);
                }
                break;
            }
            default: {
                MaybeObserver downstream2 = (MaybeObserver) this.downstream;
                Disposable upstreamDisposable3 = this.upstreamDisposable;
                if (DisposableHelper.validate(upstreamDisposable3, disposable)) {
                    try {
                        ((s_2) parent).getClass();
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        disposable.dispose();
                        this.upstreamDisposable = DisposableHelper.DISPOSED;
                        downstream2.onSubscribe(EmptyDisposable.INSTANCE);
                        downstream2.onError(ex);
                        return;
                    }
                    this.upstreamDisposable = disposable;
                    downstream2.onSubscribe(this);
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 1: {
                MaybeObserver maybeObserver = (MaybeObserver) this.downstream;
                try {
                    // In kind 1 parent is the mapping Function.
                    Function function = (Function) parent;
                    Object invoke = function.apply(obj);
                    // The mapped value is passed with a message to rh.a_2.a; a throw from the
                    // mapper or from that call goes to onError in place of onSuccess.
                    rh.a_2.a(invoke, "The mapper returned a null item");
                    obj = invoke;
                } catch (Throwable th) {
                    ActionRow.throwIfFatal(th);
                    maybeObserver.onError(th);
                    return;
                }
                maybeObserver.onSuccess(obj);
                break;
            }
            default: {
                Disposable disposable = upstreamDisposable;
                DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
                // Delivers at most one success: parent's b receives the value first, and a throw
                // there turns the success into an error through failParent.
                if (disposable != disposableHelper) {
                    try {
                        ((s_2) parent).b.accept(obj);
                    } catch (Throwable ex) {
                        ActionRow.throwIfFatal(ex);
                        failParent(ex);
                        return;
                    }
                    // The marker goes in before downstream sees the value, for the same
                    // single-terminal reason as in onComplete.
                    upstreamDisposable = disposableHelper;
                    ((MaybeObserver) downstream).onSuccess(obj);
                    disposeParent();
                }
                break;
            }
        }
    }
}
