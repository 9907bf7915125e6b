// Stand-in for Firebase Firestore (not served here): a document path in the in-memory store, with
// its reads, writes, sub-collections and snapshot listeners.
package com.google.firebase.firestore;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    DocumentSnapshot read() {
        return new DocumentSnapshot(firestore, path, firestore.store.read(path));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(read());
    }

    /**
     * The source is ignored: every read comes from the in-memory store, where Firestore would pick
     * cache or server by it.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    public Task<Void> set(Object data) {
        return firestore.commit(Collections.singletonList(WriteBatch.setWrite(path, data, null)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.commit(Collections.singletonList(WriteBatch.setWrite(path, data, options)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(WriteBatch.updateWrite(path, data)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(WriteBatch.pairs(field, value, moreFieldsAndValues));
    }

    public Task<Void> update(FieldPath field, Object value, Object... moreFieldsAndValues) {
        return update(WriteBatch.pairs(field.dotted, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(new MemoryStore.Write.Delete(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        // Events run on the thread that registers or writes, whereas Firestore delivers them on
        // the main thread by default.
        return addSnapshotListener(Runnable::run, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(Runnable::run, changes, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(executor, MetadataChanges.EXCLUDE, listener);
    }

    /**
     * The activity is ignored, so the listener stays until removed; Firestore removes it when the
     * activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(Runnable::run, MetadataChanges.EXCLUDE, listener);
    }

    /**
     * changes is never used: only data changes fire, so MetadataChanges.INCLUDE brings no
     * metadata-only events.
     */
    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges changes,
                                                    EventListener<DocumentSnapshot> listener) {
        final DocumentSnapshot[] last = {null};
        Runnable check = () -> {
            DocumentSnapshot now;
            synchronized (last) {
                now = read();
                if (last[0] != null && Objects.equals(last[0].store(), now.store())) return;
                last[0] = now;
            }
            executor.execute(() -> listener.onEvent(now, null));
        };
        ListenerRegistration watch = firestore.store.watch(() -> {
            check.run();
            return kotlin.Unit.INSTANCE;
        });
        check.run();
        return watch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference{" + path + "}";
    }
}
