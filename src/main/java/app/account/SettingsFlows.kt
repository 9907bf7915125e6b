package app.account

import app.identity.CustomerId
import app.identity.MemberId
import app.loyalty3.LoyaltyStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/** Whether the account is signed in (a Firebase user that is not anonymous), with each change. */
fun FirebaseAuth.isLoggedInFlow(): Flow<Boolean> = callbackFlow {
    val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser?.isAnonymous == false) }
    addAuthStateListener(listener)
    awaitClose { removeAuthStateListener(listener) }
}

fun LoyaltyStore.memberIdFlow(): Flow<MemberId?> = loyaltyIdFlow.map { it?.let(::MemberId) }

fun LoyaltyStore.customerIdFlowOfIds(): Flow<CustomerId?> = customerIdFlow.map { it?.let(::CustomerId) }
