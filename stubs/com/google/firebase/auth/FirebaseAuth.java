// Stand-in for Firebase Auth (sign-in service, not served here): anonymous sign-in only. The
// device's stored account is "signedInUser" in the Firestore stand-in's data file; sign-out drops
// it and the next anonymous sign-in makes a new user id. A new user gets its document users/{uid}
// in the Firestore stand-in, as the backend creates it when a user first signs in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SeedData;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    /** Set by a test only: anonymous sign-in then fails with it, as without a network. */
    public static Exception signInFailure;

    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IdTokenListener> tokenListeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    FirebaseAuth() {
        JsonElement stored = SeedData.INSTANCE.getRoot().get("signedInUser");
        if (stored instanceof JsonPrimitive) currentUser = new FirebaseUser(((JsonPrimitive) stored).getContent());
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The app argument is ignored and the one shared instance comes back; Firebase Auth keeps a
     * separate instance for each FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<AuthResult> signInAnonymously() {
        if (signInFailure != null) return Tasks.forException(signInFailure);
        if (currentUser == null) {
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            FirebaseFirestore.getInstance().collection("users").document(uid).set(Collections.singletonMap("uuid", uid));
            currentUser = new FirebaseUser(uid);
            changed();
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            changed();
        }
    }

    /**
     * Listeners run synchronously on the caller's thread, inside signInAnonymously or signOut;
     * Firebase Auth invokes these callbacks on the UI thread.
     */
    private void changed() {
        for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
        for (IdTokenListener l : tokenListeners) l.onIdTokenChanged(this);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void addIdTokenListener(IdTokenListener listener) {
        tokenListeners.add(listener);
        listener.onIdTokenChanged(this);
    }

    public void removeIdTokenListener(IdTokenListener listener) {
        tokenListeners.remove(listener);
    }

    /**
     * Does nothing here, so every call keeps using this device's data; the library sends later
     * calls to the Auth emulator at host and port.
     */
    public void useEmulator(String host, int port) {}
}
