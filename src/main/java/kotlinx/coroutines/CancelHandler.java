/*
 * Cancellation callback that receives the cause. UserSupplied adapts a ThrowableHandler by passing
 * each invoke call to it unchanged.
 */
package kotlinx.coroutines;

import functions.ThrowableHandler;

public interface CancelHandler extends NotCompleted {
    void invoke(Throwable cause);

    public static final class UserSupplied implements CancelHandler {
        private final ThrowableHandler handler;

        public UserSupplied(ThrowableHandler handler) {
            this.handler = handler;
        }

        @Override // kotlinx.coroutines.CancelHandler
        public void invoke(Throwable cause) {
            this.handler.invoke(cause);
        }

        @Override
        public String toString() {
            // The debug label joins the wrapped handler's simple class name with this wrapper's
            // hex address, not the handler's.
            return "CancelHandler.UserSupplied[" + DebugStringsKt.getClassSimpleName(this.handler) + '@' + DebugStringsKt.getHexAddress(this) + ']';
        }
    }
}
