/*
 * Holds a background colour string and two button templates; every one has a default, so a
 * no-argument constructor also exists.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep

@Keep
class FirestorePrizeWonTemplate(
    val validBackgroundColor: String = "",
    val buttonActivate: FirestoreButtonTemplate = FirestoreButtonTemplate(),
    val buttonRedeem: FirestoreButtonTemplate = FirestoreButtonTemplate(),
)
