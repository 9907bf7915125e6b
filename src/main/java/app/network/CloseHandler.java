/*
 * A callback with two behaviours, fixed by its constructor. Kind 0 cancels the held
 * CancelableTask, and kind 1 copies a Boolean argument into the held FlagHolder's enabled field.
 */
package app.network;

import app.callbacks.FlagHolder;
import app.functions.ValueCallback;
import app.handles.TaskHandle;
import app.lang.Unit;
import app.tasks.CancelableTask;

public final class CloseHandler implements ValueCallback {

    /**
     * Public and mutable. The no-argument constructor leaves it null, so kind 1 changes nothing
     * until a FlagHolder is assigned.
     */
    public Object target;
    // 0 cancels the held task, 1 forwards a boolean to the held flag holder
    public final int kind;

    public CloseHandler(CancelableTask task) {
        this.kind = 0;
        this.target = task;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentKind = this.kind;
        Object current = this.target;
        switch (currentKind) {
            case 0:
                Throwable cause = (Throwable) obj;
                // cancel runs whatever the argument is. An Exception thrown by cancel is
                // swallowed, so invoke still returns Unit.
                try {
                    ((CancelableTask) (TaskHandle) current).cancel();
                    return Unit.INSTANCE;
                } catch (Exception unused) {
                    return Unit.INSTANCE;
                }
            default:
                // A null argument throws NullPointerException on unboxing.
                boolean enabled = ((Boolean) obj).booleanValue();
                FlagHolder holder = (FlagHolder) current;
                if (holder != null) {
                    holder.enabled = enabled;
                }
                return Unit.INSTANCE;
        }
    }

    public CloseHandler() {
        this.kind = 1;
        this.target = null;
    }
}
