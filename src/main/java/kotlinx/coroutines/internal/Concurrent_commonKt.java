/*
 * Thin helpers that read and write an AtomicReference and repeat a block over its current value.
 */
package kotlinx.coroutines.internal;

import functions.Function2;

import java.util.concurrent.atomic.AtomicReference;

public final class Concurrent_commonKt {
    public static final <T> T getValue(AtomicReference<T> atomicReference) {
        return atomicReference.get();
    }

    public static final <T> void loop(AtomicReference<T> atomicReference, Function2 block) {
        // Never returns normally: the block runs again with a fresh read on each pass, so the loop
        // ends only if the block throws.
        while (true) {
            block.invoke(atomicReference, getValue(atomicReference));
        }
    }

    public static final <T> void setValue(AtomicReference<T> atomicReference, T t) {
        atomicReference.set(t);
    }
}
