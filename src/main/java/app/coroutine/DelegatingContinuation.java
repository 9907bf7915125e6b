/*
 * Continuation that resumes a suspended EmployeeSuspendFunction call. invokeSuspend stores the
 * resumed value in result, sets the sign bit of state while keeping its low bits, then re-enters
 * the delegate with a null first argument and this object.
 */
package app.coroutine;

import app.continuations.ResumableContinuation;

import app.coroutines.ContinuationRef;

import app.employee.EmployeeSuspendFunction;

public final class DelegatingContinuation extends ResumableContinuation {
    public Object result;
    public int state;
    public final EmployeeSuspendFunction delegate;

    public DelegatingContinuation(EmployeeSuspendFunction employeeSuspendFunction, ContinuationRef continuation) {
        super(continuation);
        this.delegate = employeeSuspendFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
