/*
 * Completable that, for each subscriber, passes EmptyDisposable to onSubscribe and then completes
 * at once on the calling thread; INSTANCE is shared and stateless.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptySource extends Completable {

    public static final EmptySource INSTANCE = new EmptySource();

    @Override
    public final void subscribeActual(CompletableObserver s) {
        EmptyDisposable e = EmptyDisposable.INSTANCE;
        s.onSubscribe(e);
        s.onComplete();
    }
}
