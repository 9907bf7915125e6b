/*
 * Routes view-model creation: classes listed in the factories map go to a HiltViewModelFactory
 * built over a FirestoreWrapper, and every other class goes to the delegate factory. create
 * assembles one from an activity's ActivityGraph.
 */
package app.hilt.viewmodel;

import Fa.b_2;

import app.data.FirestoreWrapper;
import app.di.ActivityGraph;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import d.m_2;

import java.util.Map;

public final class DelegatingViewModelFactory implements e0_2 {
    /**
     * Key under which HiltViewModelFactory reads a creation callback from the extras map.
     */
    public static final l7.e_2 VIEW_MODEL_KEY = new l7.e_2(2);
    public final Map factories;
    public final e0_2 delegate;
    public final HiltViewModelFactory hiltFactory;

    public DelegatingViewModelFactory(b_2 factories, e0_2 delegate, FirestoreWrapper wrapper) {
        this.factories = factories;
        this.delegate = delegate;
        this.hiltFactory = new HiltViewModelFactory(wrapper, 0);
    }

    public static DelegatingViewModelFactory create(m_2 activity, e0_2 delegate) {
        FactoryMarker marker = (FactoryMarker) w.f_2.c(FactoryMarker.class, activity);
        ActivityGraph graph = (ActivityGraph) marker;
        return new DelegatingViewModelFactory(graph.viewModelKeys(), delegate, new FirestoreWrapper(graph.appGraph, graph.retainedGraph));
    }

    @Override
    public final ViewModel a(Class cls) {
        // Mapped classes need the two-argument c with extras, so this path always throws for them.
        if (this.factories.containsKey(cls)) {
            this.hiltFactory.getClass();
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return this.delegate.a(cls);
    }

    @Override
    public final ViewModel c(Class cls, V2.b_2 extras) {
        // Only membership in factories is checked here; the keyed lookup happens in
        // HiltViewModelFactory.
        return this.factories.containsKey(cls) ? this.hiltFactory.c(cls, extras) : this.delegate.c(cls, extras);
    }
}
