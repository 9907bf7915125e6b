/*
 * Describes one raffle prize record in which every property has a default, so a record that lacks
 * fields can still be built. The JSON adapter in this package reads and writes it one field at a
 * time.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreRafflePrize(
    val uuid: String = "",
    val code: String = "",
    val title: String = "",
    val subtitle: String = "",
    val description: String? = null,
    val state: State = State.available,
    val images: List<FirestoreImage> = listOf(),
    val validFrom: Date = Date(),
    val validUntil: Date = Date(),
    val updated: Date = Date(),
    val iteration: Int = 0,
    val raffleId: String = "",
    val userId: String? = null,
    val templateId: String = ""
) {
    @Keep
    enum class State {
        /**
         * When read from JSON, these constants are matched by their exact lowercase names.
         */
        available, inBucket, reserved, unlocked, activated
    }
}
