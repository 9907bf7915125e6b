/*
 * Creates view models in one of two modes picked by kind. Kind 0 treats owner as a
 * FirestoreWrapper and builds a per-call ViewModelGraph from its two graphs and the
 * SavedStateHandle taken from the extras. It then resolves the requested class either through a
 * provider map keyed by class name or through a creation callback passed in the extras, and ties a
 * MainThreadCallbacks instance to the view model's close. Any other kind treats owner as a Context
 * and returns a Ca.d_2 holding the extras.
 */
package app.hilt.viewmodel;

import B7.n_2;
import B7.w_2;

import V2.b_2;

import app.data.FirestoreWrapper;
import app.di.AppGraph;
import app.di.RetainedGraph;
import app.di.ViewModelGraph;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;
import androidx.lifecycle.e0_2;

import java.io.Closeable;
import java.util.LinkedHashMap;

import android.content.Context;

import app.raffle.ui2.A_2;

public final class HiltViewModelFactory implements e0_2 {
    /**
     * 0 selects the graph-backed path; every other value selects the Context path.
     */
    public final int kind;
    /**
     * FirestoreWrapper when kind is 0, Context otherwise; the casts in c fail on a mismatch.
     */
    public final Object owner;

    public HiltViewModelFactory(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ViewModel c(Class cls, b_2 extras) {
        switch (this.kind) {
            case 0:
                // Created per call, so each view model gets its own callback set.
                MainThreadCallbacks mainThreadCallbacks = new MainThreadCallbacks();
                FirestoreWrapper ev = (FirestoreWrapper) this.owner;
                SavedStateHandle handle = W_2.e(extras);
                ev.getClass();
                ev.getClass();
                ev.getClass();
                // A fresh graph per call means each view model sees the SavedStateHandle from its
                // own extras.
                ViewModelGraph graph = new ViewModelGraph((AppGraph) ev.appModule, (RetainedGraph) ev.container, handle);
                ViewModelGraph entryPoint = (ViewModelGraph) (Ba.e_2) w.f_2.c(Ba.e_2.class, (Object) graph);
                entryPoint.getClass();
                // The expected size 45 matches the 45 entries put below, provider0 through
                // provider44.
                A6.a_2.w(45, "expectedSize");
                n_2 builder = new n_2(45, 0);
                // Keys are class-name strings, matched against cls.getName() at the lookup below.
                builder.p("bf.J", entryPoint.provider0);
                builder.p("df.d", entryPoint.provider1);
                builder.p("lf.u0", entryPoint.provider2);
                builder.p("nf.h", entryPoint.provider3);
                builder.p("of.c", entryPoint.provider4);
                builder.p("pf.f", entryPoint.provider5);
                builder.p("qf.l", entryPoint.provider6);
                builder.p("sf.f", entryPoint.provider7);
                builder.p("uf.e", entryPoint.provider8);
                builder.p("wf.l", entryPoint.provider9);
                builder.p("yf.i", entryPoint.provider10);
                builder.p("Ef.f", entryPoint.provider11);
                builder.p("Gf.l", entryPoint.provider12);
                builder.p("Hf.c0", entryPoint.provider13);
                builder.p("ff.u", entryPoint.provider14);
                builder.p("gf.p", entryPoint.provider15);
                builder.p("gf.K", entryPoint.provider16);
                builder.p("if.N", entryPoint.provider17);
                builder.p("La.u0", entryPoint.provider18);
                builder.p("Nf.z", entryPoint.provider19);
                builder.p("Of.t", entryPoint.provider20);
                builder.p("Pf.s", entryPoint.provider21);
                builder.p("Wf.l", entryPoint.provider22);
                builder.p("Wf.v", entryPoint.provider23);
                builder.p("Rf.a", entryPoint.provider24);
                builder.p("Yf.i", entryPoint.provider25);
                builder.p("Rf.b", entryPoint.provider26);
                builder.p("Zf.v", entryPoint.provider27);
                builder.p("bg.k", entryPoint.provider28);
                builder.p("hg.o", entryPoint.provider29);
                builder.p("ig.b", entryPoint.provider30);
                builder.p("jg.v0", entryPoint.provider31);
                builder.p("xg.p", entryPoint.provider32);
                builder.p("yg.c", entryPoint.provider33);
                builder.p("zg.w", entryPoint.provider34);
                builder.p("Ag.C", entryPoint.provider35);
                builder.p("Bg.t", entryPoint.provider36);
                builder.p("Cg.e", entryPoint.provider37);
                builder.p("Ig.c", entryPoint.provider38);
                builder.p("Mg.i", entryPoint.provider39);
                builder.p("Ng.o", entryPoint.provider40);
                builder.p("Og.u", entryPoint.provider41);
                builder.p("Qg.n", entryPoint.provider42);
                builder.p("Jg.d0", entryPoint.provider43);
                builder.p("Sg.P", entryPoint.provider44);

                // Null when cls has no entry, for example a class absent from the 45 keys.
                Hh.a_2 provider = (Hh.a_2) builder.e().get(cls.getName());
                l7.e_2 callbackKey = DelegatingViewModelFactory.VIEW_MODEL_KEY;
                // Optional creation callback supplied by the caller in the extras map under
                // VIEW_MODEL_KEY.
                Vh.d_2 valueCallback = (Vh.d_2) ((LinkedHashMap) extras.b).get(callbackKey);
                Ba.e_2 assistedEntryPoint = (Ba.e_2) w.f_2.c(Ba.e_2.class, (Object) graph);
                assistedEntryPoint.getClass();
                // A non-null value here sends creation down the callback path instead of the
                // provider map.
                Object obj = w_2.i.get(cls);
                ViewModel viewModel;
                // Exactly one source must apply: no entry here plus a callback, or an entry plus a
                // provider, is an error; an entry plus a callback invokes the callback with that
                // entry, and no entry plus a provider calls provider.get.
                if (obj == null) {
                    if (valueCallback != null) {
                        throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (provider != null) {
                        viewModel = (ViewModel) provider.get();
                    } else {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                } else if (provider != null) {
                    throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                } else if (valueCallback != null) {
                    viewModel = (ViewModel) valueCallback.invoke(obj);
                } else {
                    throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                }
                // Attach the callbacks as a closeable of the view model
                Closeable closeable = mainThreadCallbacks::notifyCallbacks;
                viewModel.getClass();
                X2.c_2 impl = viewModel.a;
                // When viewModel.a is null the closeable is not attached anywhere.
                if (impl != null) {
                    // When impl.d is set the closeable goes straight to X2.c_2.a instead of the
                    // list.
                    if (impl.d) {
                        X2.c_2.a(closeable);
                    } else {
                        // Adding under impl.a keeps the add ordered with other code that locks the
                        // same object.
                        synchronized (impl.a) {
                            impl.c.add(closeable);
                        }
                    }
                }
                return viewModel;
            default:
                // Any kind other than 0 lands here; the extras are stored on a fresh holder before
                // wrapping.
                B9.c_2 holder = new B9.c_2(10);
                holder.b = extras;
                // owner must be a Context here; the cast fails for the FirestoreWrapper used by
                // kind 0.
                AppGraph appGraph = ((AppGraph) (Ca.c_2) A_2.c((Context) this.owner, Ca.c_2.class)).appGraph;
                return new Ca.d_2(new RetainedGraph(appGraph), holder);
        }
    }
}
