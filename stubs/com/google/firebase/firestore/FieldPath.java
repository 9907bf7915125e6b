// Stand-in for Firebase Firestore (not served here): a path to a field, or the document id.
package com.google.firebase.firestore;

import java.util.Arrays;

public final class FieldPath {
    static final String DOCUMENT_ID = "__name__";
    final String dotted;

    private FieldPath(String dotted) {
        this.dotted = dotted;
    }

    public static FieldPath of(String... names) {
        // A name holding a dot splits here; Firestore keeps each name whole.
        return new FieldPath(String.join(".", Arrays.asList(names)));
    }

    public static FieldPath documentId() {
        return new FieldPath(DOCUMENT_ID);
    }

    @Override
    public String toString() {
        return dotted;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).dotted.equals(dotted);
    }

    @Override
    public int hashCode() {
        return dotted.hashCode();
    }
}
