/*
 * A coroutine continuation for LocationRepository.load: it keeps the resume value and a step
 * label, and when resumed it calls load again with itself.
 */
package app.location;

import app.coroutines.Continuation2;
import Oh.ContinuationImpl;
import app.locationdata.LocationRepository;

public final class RepositoryResumeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final LocationRepository repository;

    public RepositoryResumeContinuation(LocationRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the step bits, so label 1 becomes Integer.MIN_VALUE + 1;
        // Kotlin coroutines use this to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
