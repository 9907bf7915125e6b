// Stand-in for Firebase Auth (sign-in service, not served here): result of a sign-in.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) { this.user = user; }

    public FirebaseUser getUser() { return user; }
}
