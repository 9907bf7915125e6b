// Stand-in for Firebase Firestore (not served here): entry point to one in-memory store per
// process, filled at start from firestore-data.json beside this file (SeedData). Writes change it
// for the run; operations finish at once and return completed Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.List;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final MemoryStore store = new MemoryStore();
    private final Object transactionLock = new Object();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            SeedData.INSTANCE.load(instance);
            LoyaltyBackend.INSTANCE.start(instance);
        }
        return instance;
    }

    /**
     * App and database are ignored, so all calls share one instance, where Firestore keeps one per
     * app and database.
     */
    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static FirebaseFirestore getInstance(FirebaseApp app, String database) {
        return getInstance();
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /**
     * Accepted at any time here; Firestore throws once the instance has started.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    /**
     * Empty here; Firestore connects to the emulator at host and port.
     */
    public void useEmulator(String host, int port) {}

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    public Query collectionGroup(String collectionId) {
        return new Query(this, null, collectionId);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public Task<Void> runBatch(WriteBatch.Function function) {
        WriteBatch batch = batch();
        function.apply(batch);
        return batch.commit();
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        synchronized (transactionLock) {
            try {
                Transaction transaction = new Transaction(this);
                TResult result = function.apply(transaction);
                store.commit(transaction.writes);
                return Tasks.forResult(result);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    Task<Void> commit(List<MemoryStore.Write> writes) {
        synchronized (transactionLock) {
            try {
                store.commit(writes);
                return Tasks.forResult(null);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    /**
     * No effect here; Firestore clears the local cache and fails while the instance runs.
     */
    public Task<Void> clearPersistence() {
        return Tasks.forResult(null);
    }

    /** Ends this instance; the next getInstance() starts a new one from the data file, as after a restart. */
    public Task<Void> terminate() {
        synchronized (FirebaseFirestore.class) {
            if (instance == this) instance = null;
        }
        return Tasks.forResult(null);
    }
}
