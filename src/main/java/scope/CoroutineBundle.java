/*
 * Holds a Handler and two Settings values in final fields set by the constructor: the first
 * Settings goes to context and the second to scope.
 */
package scope;

import handler.Handler;
import settings.Settings;

public final class CoroutineBundle {
    public final Settings context;
    public final Handler handler;
    public final Settings scope;

    public CoroutineBundle(Settings settings, Handler handler2, Settings settings2) {
        this.context = settings;
        this.handler = handler2;
        this.scope = settings2;
    }
}
