/*
 * Resumption frame for EmployeeCardFlow.collect: it saves the value it is resumed with and calls
 * collect again, passing itself so the flow can continue from its saved label.
 */
package app.auth4;

import app.employee.EmployeeCardFlow;

public final class LoyaltyCollectContinuation extends Oh.c_2 {
    public int label;
    public Object result;
    public final EmployeeCardFlow source;

    public LoyaltyCollectContinuation(EmployeeCardFlow employeeCardFlow, Mh.d_2 continuation) {
        super(continuation);
        this.source = employeeCardFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
