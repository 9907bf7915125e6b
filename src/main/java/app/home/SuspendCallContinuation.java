/*
 * Continuation for an EmployeeSuspendFunction call in the home package. Resuming stores the value
 * in result, sets the sign bit of state while leaving its lower bits intact, and re-invokes owner
 * with null and itself.
 */
package app.home;

import app.employee.EmployeeSuspendFunction;

import app.coroutines.ContinuationRef;

import app.continuations.ResumableContinuation;

public final class SuspendCallContinuation extends ResumableContinuation {
    public Object result;
    public int state;
    public final EmployeeSuspendFunction owner;

    public SuspendCallContinuation(EmployeeSuspendFunction employeeSuspendFunction, ContinuationRef continuation) {
        super(continuation);
        this.owner = employeeSuspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
