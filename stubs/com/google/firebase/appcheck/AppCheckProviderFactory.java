// Stand-in for Firebase App Check (attestation service, not served here): an attestation provider kind.
package com.google.firebase.appcheck;

/**
 * There is no create(FirebaseApp) here, unlike Firebase App Check's interface.
 */
public interface AppCheckProviderFactory {}
