/*
 * A suspend lambda that returns the size of the list it receives, boxed as an Integer, without
 * suspending. create stores the argument in this$0 on a new instance, and invokeSuspend reads it
 * back as a List. An argument of any other type therefore fails with a ClassCastException.
 */
package app.raffle2;

import java.util.List;

import app.continuation.Continuation;
import Oh.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.kotlin.Unit;
import app.outcome.ResultKt;

public final class ListSizeCounter extends SuspendLambda implements Function2 {
    public Object this$0;

    public ListSizeCounter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListSizeCounter $this$create_u24lambda_u240 = new ListSizeCounter(2, continuation);
        $this$create_u24lambda_u240.this$0 = obj;
        return $this$create_u24lambda_u240;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((ListSizeCounter) create(list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int size = ((List) this.this$0).size();
        // An empty list yields 0.
        return new Integer(size);
    }
}
