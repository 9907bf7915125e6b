/*
 * A stack frame that links to the frame of its caller.
 */
package coroutines;

public interface StackFrame {
    StackFrame getCallerFrame();
}
