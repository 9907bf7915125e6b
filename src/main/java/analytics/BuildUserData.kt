/*
 * Gathers the attributes sent with analytics events into one map. Five reads start concurrently
 * inside a coroutineScope, so a failure in any of them fails the whole call. While those reads
 * run, the location and bluetooth permissions are checked on the calling coroutine. Missing values
 * become "not_set".
 */
package analytics

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BuildUserData {
    suspend fun run(owner: DataOwner): Map<String, Any?> = coroutineScope {
        val marketAsync = async { ReadRawValue().run(owner) }
        val paybackLoggedInAsync = async { HasNonEmptyValue().run(owner) }
        val userIdAsync = async { ReadStoredValue().run(owner) }
        // The consent check receives the user id Deferred rather than its value. It awaits the id
        // only when consent holds. The same read is awaited again below for user.status.
        val consentAsync = async { GetConsentStatus().run(owner, userIdAsync) }
        val mcvIdAsync = async { ReadMcvId().run(owner) }

        val market = marketAsync.await()
        val paybackState = paybackLoggedInAsync.await()

        val context = owner.contextHolder.context
        val locationGranted = ContextCompat.checkSelfPermission(
            context, "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED
        // Android 12 and later split the bluetooth permission into scan and connect
        val bluetoothGranted = if (Build.VERSION.SDK_INT >= 31) {
            val scanGranted = ContextCompat.checkSelfPermission(
                context, "android.permission.BLUETOOTH_SCAN"
            ) == PackageManager.PERMISSION_GRANTED
            val connectGranted = ContextCompat.checkSelfPermission(
                context, "android.permission.BLUETOOTH_CONNECT"
            ) == PackageManager.PERMISSION_GRANTED
            scanGranted && connectGranted
        } else {
            ContextCompat.checkSelfPermission(
                context, "android.permission.BLUETOOTH"
            ) == PackageManager.PERMISSION_GRANTED
        }

        val mcvId = mcvIdAsync.await()
        val consentedUserId = consentAsync.await()
        val userId = userIdAsync.await()

        // user.id takes whatever the consent check returned. Without consent it is "no-consent",
        // even when user.status reports logged-in.
        mapOf(
            "market.id" to (market?.id ?: "not_set"),
            "market.postalcode" to (market?.address?.postalCode ?: "not_set"),
            "user.paybackStatus" to if (paybackState) "logged_in" else "not_set",
            "permissions.location" to locationGranted,
            "permissions.bluetooth" to bluetoothGranted,
            "meta.buildnumber" to 58270,
            "user.mcvid" to (mcvId ?: "not_set"),
            "user.id" to consentedUserId,
            "user.status" to if (userId != null) "logged-in" else "guest",
            "user.personalization" to "false",
            "user.consentStatus" to "not_set"
        )
    }
}
