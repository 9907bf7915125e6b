// Stand-in for Firebase Firestore (not served here): a document of a query result (always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        super(firestore, path, data);
    }

    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        return super.toObject(valueType);
    }
}
