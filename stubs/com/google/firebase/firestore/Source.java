// Stand-in for Firebase Firestore (not served here): where a read is answered from.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
