// Stand-in for firebase-firestore-ktx (not served here): the reified mapping helpers.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase

inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QuerySnapshot.toObjects(): List<T> = toObjects(T::class.java)

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

inline fun <reified T : Any> com.google.firebase.firestore.QueryDocumentSnapshot.toObject(): T = toObject(T::class.java)
