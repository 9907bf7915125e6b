/*
 * Resumes handleListUpdate after a suspension. It stores the result, flags label and passes itself
 * back in with a null first argument.
 */
package app.viewmodel2;

import continuations.Continuation2;
import Oh.ContinuationImpl;

/** Coroutine continuation for ListCollector.handleListUpdate */
public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ListCollector loader;
    public Object firstArg;
    public boolean flag;
    public int index;
    public Object secondArg;
    public Object thirdArg;

    public LoadContinuation(ListCollector loader, Continuation2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set and the lower bits, which select the resume point, stay as they are.
        this.label |= Integer.MIN_VALUE;
        return loader.handleListUpdate(null, this);
    }
}
