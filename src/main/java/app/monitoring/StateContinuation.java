/*
 * Keeps the locals of MonitoringManager.update between suspensions: a settings map, the current
 * MonitorKind, an entry iterator, a guard, a collected map and the current item. invokeSuspend
 * stores the resumed result, sets label's top bit and re-enters update with itself.
 */
package app.monitoring;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import locks.Guard;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Map settings;
    public MonitorKind source;
    public Iterator entries;
    public Guard guard;
    public Map collected;
    public Object current;
    public Object result;

    public final MonitoringManager this$0;

    public StateContinuation(MonitoringManager manager, Continuation continuation) {
        super(continuation);
        this.this$0 = manager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(this);
    }
}
