/*
 * Exchanges an app identifier for a loyalty identifier by calling the couponsLoyaltyIdentifier
 * Firebase callable function, passing the identifier as the appIdentifier parameter.
 */
package app.effects

import androidx.appcompat.widget.h1_2
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class LoyaltyIdFetcher(
    private val functions: h1_2,
    private val appIdentifier: String,
) {
    suspend fun fetch(): String =
        (functions.c as FirebaseFunctions).getHttpsCallable("couponsLoyaltyIdentifier")
            .call(mapOf("appIdentifier" to appIdentifier))
            .await()
            ?.let {
                // Reads result.data as a map, then its data entry as a map, then the loyaltyId
                // value. A missing level, a non-string value or a null result throws.
                it.data.let { it as? Map<*, *> }
                    ?.get("data") as? Map<*, *>
            }
            ?.get("loyaltyId") as? String
            ?: throw Exception("loyaltyIdentifier could not be created")

}
