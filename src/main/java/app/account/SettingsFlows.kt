/*
 * Extension functions that turn the auth session's state flow and the loyalty store's id flows
 * into the typed flows the account settings observe.
 */
package app.account

import app.identity.CustomerId
import app.identity.MemberId
import app.loyalty3.LoyaltyStore
import app.auth3.AuthSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether the account is signed in (both tokens held, as AuthSessionManager.hasValidToken asks), with each change. */
fun AuthSessionManager.isLoggedInFlow(): Flow<Boolean> =
    stateFlow.map { it.maybeAuthState?.let { state -> state.accessToken != null && state.refreshToken != null } == true }.distinctUntilChanged()

/**
 * A null loyalty id stays null; any other string is wrapped as a MemberId, with no filtering of
 * repeats.
 */
fun LoyaltyStore.memberIdFlow(): Flow<MemberId?> = loyaltyIdFlow.map { it?.let(::MemberId) }

fun LoyaltyStore.customerIdFlowOfIds(): Flow<CustomerId?> = customerIdFlow.map { it?.let(::CustomerId) }
