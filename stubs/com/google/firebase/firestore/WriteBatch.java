// Stand-in for Firebase Firestore (not served here): writes that commit together.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<MemoryStore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    static MemoryStore.Write setWrite(String path, Object data, SetOptions options) {
        Map<String, Object> fields = (Map<String, Object>) Values.INSTANCE.encode(data);
        return new MemoryStore.Write.Set(path, fields, options != null && options.merge, options == null ? null : options.fields);
    }

    static MemoryStore.Write updateWrite(String path, Map<String, Object> data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) fields.put(e.getKey(), Values.INSTANCE.encode(e.getValue()));
        return new MemoryStore.Write.Update(path, fields);
    }

    static Map<String, Object> pairs(String field, Object value, Object[] more) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, value);
        // An odd trailing key is dropped without error, whereas Firestore throws
        // IllegalArgumentException when the varargs don't alternate field and value.
        for (int i = 0; i + 1 < more.length; i += 2) {
            Object key = more[i];
            map.put(key instanceof FieldPath ? ((FieldPath) key).dotted : (String) key, more[i + 1]);
        }
        return map;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        writes.add(setWrite(ref.path, data, null));
        return this;
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(setWrite(ref.path, data, options));
        return this;
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        writes.add(updateWrite(ref.path, data));
        return this;
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... more) {
        writes.add(updateWrite(ref.path, pairs(field, value, more)));
        return this;
    }

    public WriteBatch delete(DocumentReference ref) {
        writes.add(new MemoryStore.Write.Delete(ref.path));
        return this;
    }

    /**
     * The batch stays usable after commit, whereas Firestore throws IllegalStateException on any
     * use of a batch once commit() was called.
     */
    public Task<Void> commit() {
        return firestore.commit(new ArrayList<>(writes));
    }

    public interface Function {
        void apply(WriteBatch batch);
    }
}
