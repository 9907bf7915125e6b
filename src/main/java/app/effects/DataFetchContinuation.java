/*
 * Resume frame for FlowMapper.emit: it stores the value it is resumed with, sets the top bit of
 * label and calls emit again with itself, so emit can pick up its saved progress.
 */
package app.effects;

import app.mapping.FlowMapper;

public final class DataFetchContinuation extends Oh.c_2 {
    public int label;
    public Object result;
    public final FlowMapper repository;

    public DataFetchContinuation(FlowMapper flowMapper, Mh.d_2 continuation) {
        super(continuation);
        this.repository = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
