// Stand-in for Firebase Auth (sign-in service, not served here): the signed-in anonymous user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public boolean isAnonymous() { return true; }

    public String getEmail() { return null; }

    public String getDisplayName() { return null; }

    public String getProviderId() { return "firebase"; }

    /**
     * Here the token is just "token-" plus the uid, not a signed JWT as the library returns.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("token-" + uid));
    }

    public Task<Void> delete() {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
