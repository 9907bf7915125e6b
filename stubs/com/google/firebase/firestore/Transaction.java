// Stand-in for Firebase Firestore (not served here): reads and writes that commit together; the
// store runs one transaction at a time, so reads stay valid until the commit.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    final List<MemoryStore.Write> writes = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * No method here checks where ref comes from, unlike the SDK, which throws
     * IllegalArgumentException for a reference of another Firestore instance.
     */
    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return ref.read();
    }

    public Transaction set(DocumentReference ref, Object data) {
        writes.add(WriteBatch.setWrite(ref.path, data, null));
        return this;
    }

    public Transaction set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(WriteBatch.setWrite(ref.path, data, options));
        return this;
    }

    public Transaction update(DocumentReference ref, Map<String, Object> data) {
        writes.add(WriteBatch.updateWrite(ref.path, data));
        return this;
    }

    public Transaction update(DocumentReference ref, String field, Object value, Object... more) {
        writes.add(WriteBatch.updateWrite(ref.path, WriteBatch.pairs(field, value, more)));
        return this;
    }

    public Transaction delete(DocumentReference ref) {
        writes.add(new MemoryStore.Write.Delete(ref.path));
        return this;
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
