/*
 * Completable with three subscription modes chosen by kind, each wrapping the observer before
 * subscribing upstream: an AppContainer for 0, a Navigator plus a new c_2 for 1, and a wh.i_2
 * built with the function for any other kind.
 */
package app.rx;

import app.core3.AppContainer;
import app.routing.Navigator;
import app.text.TextUtils2;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Function;

import nh.c_2;

public final class MappedSource extends Completable {
    public final int kind;

    public final Object upstream;

    public final Object function;

    public MappedSource(Object upstream, Function function, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.function = function;
    }


    /**
     * Fixes kind at 0 and uses rh.a_2.f as the function.
     */
    public MappedSource(PeekSource upstream) {
        kind = 0;
        TextUtils2 function = rh.a_2.f;
        this.upstream = upstream;
        this.function = function;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        switch (kind) {
            case 0:
                AppContainer appContainer =
                        new AppContainer(14, this, observer, false);
                ((Completable) upstream).subscribe(appContainer);
                break;
            case 1:
                c_2 resourceDisposable = new c_2(1);
                // The observer receives the new c_2 directly before upstream is subscribed; the
                // Navigator holds the same instance.
                observer.onSubscribe(resourceDisposable);
                Navigator navigator = new Navigator(this, observer, resourceDisposable);
                ((Completable) upstream).subscribe(navigator);
                break;
            default:
                wh.i_2 mappingObserver = new wh.i_2(0, observer, (Function) function);
                observer.onSubscribe(mappingObserver);
                ((lh.g_2) upstream).b(mappingObserver);
                break;
        }
    }
}
