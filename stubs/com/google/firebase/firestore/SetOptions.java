// Stand-in for Firebase Firestore (not served here): set() replaces the document or merges into it.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

/**
 * Firestore also offers mergeFieldPaths, which this stub lacks.
 */
public final class SetOptions {
    final boolean merge;
    final List<String> fields;

    private SetOptions(boolean merge, List<String> fields) {
        this.merge = merge;
        this.fields = fields;
    }

    public static SetOptions merge() {
        return new SetOptions(true, null);
    }

    public static SetOptions mergeFields(String... fields) {
        return new SetOptions(true, Arrays.asList(fields));
    }

    public static SetOptions mergeFields(List<String> fields) {
        return new SetOptions(true, fields);
    }
}
