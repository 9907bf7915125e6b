// Stand-in for Firebase Firestore (not served here): the in-memory store has no cache or pending writes.
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    static final SnapshotMetadata NONE = new SnapshotMetadata();

    /**
     * Always false; Firestore can report true.
     */
    public boolean isFromCache() { return false; }

    public boolean hasPendingWrites() { return false; }
}
