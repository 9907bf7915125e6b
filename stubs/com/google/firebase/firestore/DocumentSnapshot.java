// Stand-in for Firebase Firestore (not served here): a document read from the in-memory store.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    Map<String, Object> store() {
        return data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public SnapshotMetadata getMetadata() {
        // Always NONE here; Firestore's metadata tells whether the snapshot came from the cache or
        // holds pending local writes.
        return SnapshotMetadata.NONE;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : MemoryStore.Companion.deepCopy(data);
    }

    public Map<String, Object> getData(ServerTimestampBehavior behavior) {
        // The behavior is ignored. Server timestamps are resolved from the local clock at commit,
        // so none is ever pending, whereas Firestore shows a pending one as null, an estimate or
        // the previous value as chosen.
        return getData();
    }

    public boolean contains(String field) {
        return MemoryStore.Companion.has(data, field);
    }

    public boolean contains(FieldPath field) {
        return contains(field.dotted);
    }

    public Object get(String field) {
        Object v = MemoryStore.Companion.lookup(data, field);
        return v instanceof Map ? MemoryStore.Companion.deepCopy((Map<String, Object>) v) : v;
    }

    public Object get(FieldPath field) {
        return get(field.dotted);
    }

    public Object get(String field, ServerTimestampBehavior behavior) {
        return get(field);
    }

    public <T> T get(String field, Class<T> valueType) {
        return DocumentMapper.INSTANCE.convert(get(field), valueType);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public DocumentReference getDocumentReference(String field) {
        return (DocumentReference) get(field);
    }

    public GeoPoint getGeoPoint(String field) {
        return (GeoPoint) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : DocumentMapper.INSTANCE.toObject(data, valueType, getReference());
    }

    public <T> T toObject(Class<T> valueType, ServerTimestampBehavior behavior) {
        return toObject(valueType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && ((DocumentSnapshot) o).path.equals(path)
                && java.util.Objects.equals(((DocumentSnapshot) o).data, data);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + path + ", " + data + "}";
    }
}
