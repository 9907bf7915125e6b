/*
 * Computes one of many unrelated deferred values from a single captured object. caseIndex picks
 * the branch, the branch casts captured to the type it needs, and the result comes back as Any?,
 * so the caller has to cast it again. The branches create Compose state holders, resolve view
 * models from a host's ViewModelStoreOwner, launch permission requests, update shared state or
 * read configuration. If captured has the wrong type for its case, the branch throws
 * ClassCastException. Any unmatched caseIndex falls through to building a polymorphic serial
 * descriptor.
 */
package app.ui.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelStoreOwner
import app.appinfo.AppInfo
import app.common.Holder
import app.compose.ComposeHelpers
import app.config.store.ConfigStore
import app.entry.EntryHost
import app.feed.FeedHost
import app.feed.viewmodel.FeedViewModel
import app.host.ScreenHost
import app.image.ImageInterceptor
import app.lambdas.SerializerLambda
import app.listeners.ChangeListener
import app.shopping.ui.StateProduct
import app.profile.ProfileHost
import app.profile.ProfileScreenHost
import app.haptic.RaffleViewModel
import app.prize.Raffle
import app.sheet.ExpandableSheetState
import app.sheet.value.HeaderState
import app.subscription.Subscription
import app.viewmodel.AccountViewModel
import app.viewmodel.EntryViewModel
import app.viewmodel.HostViewModel
import app.viewmodel.OverlayViewModel
import app.viewmodel.ProfileViewModel
import com.google.accompanist.permissions.MutableMultiplePermissionsState
import com.google.accompanist.permissions.MutablePermissionState
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import com.squareup.moshi.Moshi
import de.tellanex.core.domain.config.image.ImageQuality
import de.tellanex.feature.raffle.RaffleActivity
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

// Shared body of several no-argument lambdas; caseIndex selects which one runs.
class ThunkLambda(
    private val captured: Any?,
    private val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val main = captured as String
                // The selection is collapsed at the end of the text, so the cursor starts after
                // the last character. For "abc", the range is (3, 3).
                val length = main.length
                mutableStateOf(
                    TextFieldValue(
                        text = main,
                        selection = TextRange(length, length)
                    )
                )
            }
            1 -> {
                val vm = captured as RaffleViewModel
                val prizeCount = vm.raffle.prizeTemplates.size
                // Each prize template lowers the cap by 0.3, rounded, and the result never drops
                // below 5. For example, 10 templates give 15 − 3 = 12, and 40 templates give 15 −
                // 12 = 3, which is raised to 5.
                val prizeCap = 15 - (prizeCount * 0.3).roundToInt()
                if (prizeCap < 5) 5 else prizeCap
            }
            2 -> {
                val descriptor = captured as SerialDescriptorImpl
                // Returns the descriptor's hash as an Int, combining its own data with its type
                // parameter descriptors.
                descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            3 -> {
                val sheetState = captured as ExpandableSheetState
                // Yields true in every sheet state other than Expanded.
                sheetState.currentValue.value != HeaderState.Expanded
            }
            4 -> {
                val holder = captured as Holder
                // find matches the first dash-free run anywhere in the string. "2.3.1-beta" gives
                // "2.3.1", but a leading dash is skipped, so "-rc1" gives "rc1". Only an empty or
                // all-dash name falls back to "0.0".
                val versionName = (holder.first as AppInfo).versionName
                // First run of characters before a dash, or "0.0" if there is none
                Regex("[^-]+").find(versionName)?.value ?: "0.0"
            }
            5 -> {
                val host = captured as EntryHost
                // Cases 5 and 11 to 15 all resolve a view model of a fixed class from the host's
                // owner and return it.
                ComposeHelpers.resolveViewModel(host.owner as ViewModelStoreOwner, EntryViewModel::class) as EntryViewModel
            }
            6 -> {
                val permissionsState = captured as MutableMultiplePermissionsState
                // With no launcher, the branch throws instead of silently skipping the request.
                // Otherwise all held permissions are requested in one call.
                permissionsState.launcher?.launch(
                    permissionsState.permissions.map { it.permission }.toTypedArray()
                ) ?: throw IllegalStateException(
                    "ActivityResultLauncher cannot be null"
                )
            }
            7 -> {
                val position = captured as LatLng
                MarkerState(position)
            }
            8 -> {
                val cameraPermissionState = captured as MutablePermissionState
                cameraPermissionState.launchPermissionRequest()
                Unit
            }
            9 -> {
                val subscription = captured as Subscription
                val registry = subscription.registry as Holder
                val listener = subscription.listener as ChangeListener
                // The listener is removed while holding the registry's monitor. Removing a
                // listener that isn't in the set leaves the set unchanged.
                synchronized(registry) {
                    (registry.first as LinkedHashSet<Any?>).remove(listener)
                }
                Unit
            }
            10 -> {
                val barcodeClickCount = captured as MutableIntState
                // Writing to the MutableIntState lets composables that read it observe the new
                // count. Past Int.MAX_VALUE, the count wraps to a negative value.
                barcodeClickCount.intValue = barcodeClickCount.intValue + 1
                Unit
            }
            11 -> {
                val host = captured as ScreenHost
                ComposeHelpers.resolveViewModel(host.owner as ViewModelStoreOwner, HostViewModel::class) as HostViewModel
            }
            12 -> {
                val host = captured as ProfileScreenHost
                ComposeHelpers.resolveViewModel(host.owner, ProfileViewModel::class) as ProfileViewModel
            }
            13 -> {
                val host = captured as ProfileHost
                ComposeHelpers.resolveViewModel(host.owner, AccountViewModel::class) as AccountViewModel
            }
            14 -> {
                val host = captured as ScreenHost
                ComposeHelpers.resolveViewModel(host.owner as ViewModelStoreOwner, OverlayViewModel::class) as OverlayViewModel
            }
            15 -> {
                val host = captured as FeedHost
                ComposeHelpers.resolveViewModel(host.owner, FeedViewModel::class) as FeedViewModel
            }
            16 -> {
                val data = captured as StateProduct
                // Picks the first variant that isn't sold out. For [sold out, sold out,
                // available], the index is 2. If the list is empty or every variant is sold out,
                // the index falls back to 0.
                val idx = data.variants.indexOfFirst { !it.soldOut }
                mutableIntStateOf(if (idx < 0) 0 else idx)
            }
            17 -> {
                val activity = captured as RaffleActivity
                activity.finish()
                Unit
            }
            18 -> {
                val interceptor = captured as ImageInterceptor
                val reader = interceptor.configReader
                // A missing key yields null. Any exception, such as unparsable JSON, is caught and
                // also turns into null.
                try {
                    (reader.config as ConfigStore).getString("image_quality")?.let { value ->
                        (reader.moshi as Moshi).adapter(ImageQuality::class.java).fromJson(value)
                    }
                } catch (e: Throwable) {
                    null
                }
            }
            19 -> {
                val raffle = captured as Raffle
                val compareWith = raffle.drawDate.toLocalDate()
                // LocalDate.now() uses the default time zone, so whether the draw counts as
                // "today" depends on that zone.
                val today = LocalDate.now()
                compareWith == today
            }
            else -> {
                val serializer = captured as PolymorphicSerializer<*>
                // The SerializerLambda built here fills in the descriptor's elements. withContext
                // then attaches the serializer's base class to the result.
                val builder = SerializerLambda(serializer, 3)
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN
                ) { builder(this) }.withContext(serializer.baseClass)
            }
        }
    }
}
