/*
 * Two-argument suspend function that takes a List and returns the result of Jh.n_2.z1 applied to
 * an ArrayCombiner built from two ValueMapper selectors and the list. create places the list in
 * items on a new instance, and invoke runs that instance's body at once.
 */
package app.repository;

import app.maps.ValueMapper;
import app.sorting.ArrayCombiner;

import java.util.List;

public final class ListTransformFunction extends Oh.j_2 implements Vh.f_2 {
    public Object items;

    public ListTransformFunction(int i, Mh.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Mh.d_2 create(Object obj, Mh.d_2 continuation) {
        // create always builds arity 2, whatever arity this instance was given.
        ListTransformFunction listTransformFunction = new ListTransformFunction(2, continuation);
        listTransformFunction.items = obj;
        return listTransformFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListTransformFunction) create((List) obj, (Mh.d_2) obj2)).invokeSuspend(Ih.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
        C6.f_2.d0(obj);
        // items must hold a List, or this cast throws ClassCastException.
        Iterable iterable = (Iterable) ((List) this.items);
        Vh.d_2[] selectors = {new ValueMapper(12), new ValueMapper(13)};
        return Jh.n_2.z1(new ArrayCombiner(selectors, 2), iterable);
    }
}
