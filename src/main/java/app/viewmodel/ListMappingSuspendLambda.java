/*
 * Turns the brochure pages held in asdf into a ListState for the owning StateViewModel. Each page
 * becomes an ItemSelection with its image URL, its position and whether that position equals the
 * owner's selectedIndex. invoke stores the hi.b_2 value in a fresh instance through create and
 * runs invokeSuspend, which returns without suspending.
 */
package app.viewmodel;

import app.brochure.BrochurePage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;

public final class ListMappingSuspendLambda extends SuspendLambda implements Function2 {
    public Object asdf;
    public final StateViewModel owner;

    public ListMappingSuspendLambda(StateViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;

    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ListMappingSuspendLambda src = new ListMappingSuspendLambda(this.owner, continuation);
        src.asdf = value;
        return src;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ListMappingSuspendLambda) create((hi.b_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        C6.f_2.d0(result);
        Collection mData = (hi.b_2) this.asdf;
        // A null list counts as empty, the same as a list with no pages.
        boolean isEmpty = mData == null || mData.isEmpty();
        int selectedIndex = this.owner.getArgs().selectedIndex;
        // For null data the loop iterates Jh.w_2.a instead.
        Iterable<?> items = mData != null ? (Iterable) mData : (Iterable) Jh.w_2.a;
        Collection selections = new ArrayList(Jh.p_2.T0(items, 10));
        int index = 0;

        for (Object item : items) {
            int current = index++;
            // current turns negative only after more than Integer.MAX_VALUE items wrap the
            // counter; then Jh.o_2.S0() runs and throw null raises a NullPointerException.
            if (current < 0) {
                Jh.o_2.S0();
                throw null;
            }
            BrochurePage page = (BrochurePage) item;
            // Example: three pages with selectedIndex 1 give (url0, 0, false), (url1, 1, true) and
            // (url2, 2, false).
            boolean selected = this.owner.getArgs().selectedIndex == current;
            selections.add(new ItemSelection(page.imageUrl, current, selected));
        }

        return new ListState(false, isEmpty, selectedIndex, Zi.d_2.P(selections));
    }
}
