// Stand-in for Firebase Auth (sign-in service, not served here): an id token of the user.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) { this.token = token; }

    public String getToken() { return token; }
}
