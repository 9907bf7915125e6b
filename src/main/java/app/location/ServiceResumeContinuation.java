/*
 * A coroutine continuation for PostalCodeGeocoder.geocodePostalCode: it keeps the resume value and
 * a step label, and when resumed it calls geocodePostalCode again with itself.
 */
package app.location;

import app.coroutines.Continuation2;
import Oh.ContinuationImpl;

public final class ServiceResumeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PostalCodeGeocoder geocoder;

    public ServiceResumeContinuation(PostalCodeGeocoder postalCodeGeocoder, Continuation2 continuation) {
        super(continuation);
        this.geocoder = postalCodeGeocoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the step bits, e.g. label 2 becomes Integer.MIN_VALUE + 2,
        // which marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.geocoder.geocodePostalCode(null, null, this);
    }
}
