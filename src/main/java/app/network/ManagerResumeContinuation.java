/*
 * A coroutine continuation for Settings.resolve: it keeps the resume value, a step label and a
 * text field, and when resumed it calls resolve again with itself.
 */
package app.network;

import app.coroutines.Continuation2;
import Oh.ContinuationImpl;
import app.settings.Settings;

public final class ManagerResumeContinuation extends ContinuationImpl {

    public Object result;

    public String text;

    public int label;

    public final Settings settings;

    public ManagerResumeContinuation(Settings settings, Continuation2 continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the step bits, e.g. label 1 becomes Integer.MIN_VALUE + 1,
        // which marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.settings.resolve(null, null, this);
    }
}
