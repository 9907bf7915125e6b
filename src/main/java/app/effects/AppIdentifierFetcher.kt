/*
 * Calls the couponsAppIdentifier Firebase callable function and pulls the app identifier string
 * out of its nested response.
 */
package app.effects

import androidx.appcompat.widget.h1_2
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class AppIdentifierFetcher(private val functions: h1_2) {

    /**
     * The response data must be a map whose data entry is a map holding a string appIdentifier.
     * Any other shape, or a null result, throws.
     */
    suspend fun fetch(): String =
        (functions.c as FirebaseFunctions).getHttpsCallable("couponsAppIdentifier")
            .call()
            .await()
            ?.let {
                (((((it.data) as? Map<*, *>)?.get("data")) as? Map<*, *>)?.get("appIdentifier") as? String)
            }
            ?: throw Exception("appIdentifier could not be created")
}
