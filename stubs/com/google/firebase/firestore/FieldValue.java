// Stand-in for Firebase Firestore (not served here): sentinel values that the store resolves on write.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

/**
 * Each factory returns a package-private subclass holding its arguments: varargs as a fixed-size
 * list, increment's step boxed as a Number.
 */
public abstract class FieldValue {
    FieldValue() {}

    static final class Delete extends FieldValue {}

    static final class ServerTime extends FieldValue {}

    static final class ArrayUnion extends FieldValue {
        final List<Object> elements;
        ArrayUnion(List<Object> elements) { this.elements = elements; }
    }

    static final class ArrayRemove extends FieldValue {
        final List<Object> elements;
        ArrayRemove(List<Object> elements) { this.elements = elements; }
    }

    static final class Increment extends FieldValue {
        final Number by;
        Increment(Number by) { this.by = by; }
    }

    public static FieldValue delete() { return new Delete(); }

    public static FieldValue serverTimestamp() { return new ServerTime(); }

    public static FieldValue arrayUnion(Object... elements) { return new ArrayUnion(Arrays.asList(elements)); }

    public static FieldValue arrayRemove(Object... elements) { return new ArrayRemove(Arrays.asList(elements)); }

    public static FieldValue increment(long by) { return new Increment(by); }

    public static FieldValue increment(double by) { return new Increment(by); }
}
