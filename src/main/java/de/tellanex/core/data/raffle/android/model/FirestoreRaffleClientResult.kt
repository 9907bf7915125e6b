/*
 * Pairs a raffle client with an optional won prize template, converted through a Moshi-generated
 * adapter.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreRaffleClientResult(
    val raffleClient: FirestoreRaffleClient,
    val wonPrizeTemplate: FirestoreWonPrizeTemplate?,
)
