/*
 * Resume frame for EmployeeCardFlow.collect that keeps the resumed value in result, sets the top
 * bit of label, and re-enters collect with a null first argument and itself.
 */
package app.effects;

import app.employee.EmployeeCardFlow;

public final class FlowCollectBranchContinuation extends Oh.c_2 {
    public int label;
    public Object result;
    public final EmployeeCardFlow flow;

    public FlowCollectBranchContinuation(EmployeeCardFlow employeeCardFlow, Mh.d_2 continuation) {
        super(continuation);
        this.flow = employeeCardFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
