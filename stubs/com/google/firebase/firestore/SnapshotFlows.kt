// Stand-in for Firebase Firestore's Kotlin extensions (not served here): snapshot listeners as flows
// and reified toObject.
@file:JvmName("FirestoreKt")
package com.google.firebase.firestore

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun DocumentReference.snapshots(metadataChanges: MetadataChanges = MetadataChanges.EXCLUDE): Flow<DocumentSnapshot> =
    callbackFlow {
        // trySend drops a snapshot when the flow's buffer is full, unlike the SDK's snapshots(),
        // which uses trySendBlocking.
        val registration = addSnapshotListener(metadataChanges) { snapshot, error ->
            if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
        }
        awaitClose { registration.remove() }
    }

fun Query.snapshots(metadataChanges: MetadataChanges = MetadataChanges.EXCLUDE): Flow<QuerySnapshot> =
    callbackFlow {
        val registration = addSnapshotListener(metadataChanges) { snapshot, error ->
            if (error != null) close(error) else if (snapshot != null) trySend(snapshot)
        }
        awaitClose { registration.remove() }
    }

inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QuerySnapshot.toObjects(): List<T> = toObjects(T::class.java)
