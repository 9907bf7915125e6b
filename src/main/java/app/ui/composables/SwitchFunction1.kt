/*
 * Implements one Function1 whose behaviour is picked by an integer kind fixed at construction, so
 * a single class serves many unrelated one-argument callbacks: graphics-layer and offset blocks,
 * Compose effect bodies, view-model event handlers, serializer descriptor builders, Firestore
 * mappers and dynamic-link rewriting. Each call casts the stored target and the incoming argument
 * to the types its branch expects, then mutates one of them, launches a coroutine, or returns a
 * computed value. Kind and target must be paired correctly when the object is built; a mismatch
 * surfaces as a ClassCastException only when the callback first runs.
 */
package app.ui.composables

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.core.net.toUri
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.WebBridge
import app.actions.ScreenAction
import app.analytics.ScreenTracker
import app.callback2.LoginStarter
import app.callback2.SubmitCodeCoroutine
import app.callbacks.CheckCodeContinuation
import app.camera.PreviewHolder
import app.consent.UsercentricsViewModel
import app.coupon.RewardsViewModel
import app.coupon.data.CouponMapper
import app.coupon.ui.CouponStartEffectResult
import app.coupon.ui.CouponViewModel
import app.coupon.ui.MissionCoroutine
import app.coupon.ui.MissionViewModel
import app.coupon.ui.RefreshCouponCoroutine
import app.di.AppGraph
import app.handlers.ScreenHandlers
import app.help.ui.MenuItemContent
import app.home.screen.CoachMark
import app.home.screen.ShoppingListViewModel
import app.maps.MapObjectAdapter
import app.maps.MarkerItem
import app.mapping.TransformingFlow
import app.mapping.ValueRange
import app.modules.TrackingModule
import app.offers.HolderTarget
import app.offers.ScreenDisposeResult
import app.offers2.RaffleViewModel
import app.prize.RewardBody
import app.raffle.ui.RaffleComposables
import app.raffle4.FlagUpdateCoroutine
import app.raffle4.RaffleOptInViewModel
import app.registry.RegistryEntry
import app.reveal.LayoutHolder
import app.settings.ToggleController
import app.sync.SyncHolder
import app.tracking.MarkerHandle
import app.tracking.OffersScreens
import app.ui.coachmark.CoachMarkModifiers
import app.ui.lists.IndexLambda
import app.ui2.AuthRequest
import app.ui2.AuthResponse
import app.util2.ListCombiner
import app.util2.ListMapper
import app.viewmodel2.ListItemsContent
import app.window.WindowController
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.firestore.DocumentSnapshot
import de.tellanex.core.data.coupon.android.model.FirestoreCoupon
import firestore.FirestoreWrapper
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import net.openid.appauth.AuthorizationException

/**
 * Dispatches lambda invocations by [kind]; [target] is the captured receiver.
 */
class SwitchFunction1(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kinds 0 through 28 each have a branch; any other value, negatives included, is handled by
     * the final login-code branch.
     */
    override operator fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val layer = p as GraphicsLayerScope
                @Suppress("UNCHECKED_CAST") val scrollState = target as Y.F0_2
                // Both arguments scale with the value of g(): for 200 the two calls receive -20
                // and 0.9.
                layer.o(-scrollState.g() * 0.1f)
                layer.b(1 - scrollState.g() * 0.0005f)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val url = p as String
                @Suppress("UNCHECKED_CAST") val context = target as Context
                try {
                    // Inside the try so that a missing resource or a failed launch is logged and
                    // the call still returns Unit instead of throwing.
                    val color =
                        androidx.core.content.ContextCompat.getColor(context, app.R.color.colorPrimary)
                    val intent = androidx.browser.customtabs.CustomTabsIntent.Builder()
                        .setToolbarColor(0xFF000000.toInt() or color)
                        .build()
                    intent.launchUrl(context, Uri.parse(url))
                } catch (e: Exception) {
                    app.util.CrashLogger.log("Couldn't launch Chrome custom tab", e)
                }
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val i = p as Int
                @Suppress("UNCHECKED_CAST") val owner = target as ListItemsContent
                // Builds a label such as "name: value" for position i; an index outside items
                // throws IndexOutOfBoundsException.
                return owner.items[i] + ": " + owner.kind[i].a()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST") val builder = p as ListMapper
                @Suppress("UNCHECKED_CAST") val owner = target as ListCombiner<*>
                builder.annotations = owner.annotations
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST") val i = p as Int
                @Suppress("UNCHECKED_CAST") val owner = target as PluginGeneratedSerialDescriptor
                return owner.e[i] + ": " + owner.i(i).a()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST") val builder = p as ListMapper
                @Suppress("UNCHECKED_CAST") val owner = target as ValueRange<*, *, *>
                // Elements are registered in this order, so first, second and third get descriptor
                // indices 0, 1 and 2.
                builder.element("first", owner.firstSerializer.descriptor)
                builder.element("second", (owner.secondSerializer as KSerializer<*>).descriptor)
                builder.element("third", (owner.thirdSerializer as KSerializer<*>).descriptor)
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST") val checked = p as Boolean
                (target as ToggleController).setEnabled(checked)
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST") val linkBuilder = p as DynamicLink.Builder
                @Suppress("UNCHECKED_CAST") val owner = target as DynamicLink
                // The Bundle holding the link parameters is read here and the rewritten link is
                // written into the builder's own Bundle below.
                val params = owner.a
                t8.h.a(params)
                // A ready-made long link is used as is; only when none is stored is one assembled
                // from the prefix and parameters.
                var longLink = params.getParcelable<Uri>("dynamicLink")
                if (longLink == null) {
                    val builder = Uri.Builder()
                    val prefix = params.getString("domainUriPrefix")
                    com.google.android.gms.common.internal.Q_2.j(prefix)
                    val prefixUri = Uri.parse(prefix)
                    builder.scheme(prefixUri.getScheme())
                    builder.authority(prefixUri.getAuthority())
                    builder.path(prefixUri.getPath())
                    val parameters = params.getBundle("parameters")
                    if (parameters != null) {
                        // Each non-null parameter is appended as a query parameter using its
                        // toString form; null values are skipped.
                        for (key in parameters.keySet()) {
                            val value = parameters.get(key)
                            if (value != null) {
                                builder.appendQueryParameter(key, value.toString())
                            }
                        }
                    }
                    // After this branch longLink is never null, which is what the non-null
                    // assertion below depends on.
                    longLink = builder.build()
                }
                // Add FallbackUrl into deep link Uri
                val uriWithFallbackUrl = (longLink!!.toString() + "&ofl=https://www.shop.example/shop-app").toUri()
                // Replaces the builder's "dynamicLink" entry with the extended URI.
                linkBuilder.a.putParcelable("dynamicLink", uriWithFallbackUrl)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST") val element = p as JsonElement
                @Suppress("UNCHECKED_CAST") val owner = target as Fi.r_2
                owner.P(Jh.n_2.p1(owner.a) as String, element)
                return Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST") val density = p as Density
                @Suppress("UNCHECKED_CAST") val sheetState = target as a0.v_2
                // The x offset is always 0; only the vertical position varies.
                return IntOffset(
                    0,
                    if (sheetState.c().isNaN()) 0 else sheetState.c().roundToInt()
                )
            }
            10 -> {
                @Suppress("UNCHECKED_CAST") val key = p as CoachMark
                @Suppress("UNCHECKED_CAST") val viewModel = target as ShoppingListViewModel
                viewModel.handleCoachMark(key)
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST") val index = p as Int
                @Suppress("UNCHECKED_CAST") val itemsScope = target as LayoutHolder
                // Every index gets a Modifier; only index 0 is also registered as the Check
                // coach-mark target, with zero padding on all sides.
                var modifier: Modifier = Modifier
                if (index == 0) {
                    val padding = 0f
                    modifier = CoachMarkModifiers.coachMarkTarget(
                        itemsScope,
                        modifier,
                        CoachMark.Check,
                        padding = d0.W_2(padding, padding, padding, padding)
                    )
                }
                return modifier
            }
            12 -> {
                @Suppress("UNCHECKED_CAST") val size = p as C1.j_2
                @Suppress("UNCHECKED_CAST") val barHeight = target as MutableIntState
                // Shifting left then arithmetically right by 32 keeps only the low 32 bits with
                // their sign: for a packed value 0x00000064000000C8 the result is 200.
                barHeight.intValue = (((size.a shl 32) shr 32).toInt())
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST") val authState = p as AuthRequest
                @Suppress("UNCHECKED_CAST") val tokenResponse = target as AuthResponse
                // A successful response is applied with a null exception; branch 14 does the
                // reverse.
                authState.update(tokenResponse, null)
                return Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST") val authState = p as AuthRequest
                @Suppress("UNCHECKED_CAST") val authException = target as AuthorizationException
                authState.update(null, authException)
                return Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST") val listScope = p as LazyListScope
                @Suppress("UNCHECKED_CAST") val menuOptions = target as List<*>
                val size = menuOptions.size
                val contentType = IndexLambda(8, menuOptions)
                val itemContent = MenuItemContent(0, menuOptions)
                // Emits one item per menu option with a null key, so items are identified by
                // position.
                listScope.items(size, null, contentType, E0.i_2(-632812321, itemContent, true))
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST") val page = p as DocumentSnapshot
                @Suppress("UNCHECKED_CAST") val firestoreWrapper = target as FirestoreWrapper
                val pages = RaffleComposables.observeQuery(
                    page.reference.collection("brochures-regions-pages-items").e("order")
                )
                return TransformingFlow(9, pages, firestoreWrapper)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST") val marker = p as MarkerHandle
                @Suppress("UNCHECKED_CAST") val mapAdapter = target as MapObjectAdapter
                // Returns the first adapter item whose marker equals the given handle, or null
                // when no item matches.
                return mapAdapter.items.firstOrNull { it is MarkerItem && it.marker == marker } as MarkerItem?
            }
            18 -> {
                @Suppress("UNCHECKED_CAST") val context = p as Context
                @Suppress("UNCHECKED_CAST") val previewView = target as PreviewHolder
                // The same holder is returned on every call; the supplied context is not used.
                return previewView
            }
            19 -> {
                @Suppress("UNCHECKED_CAST") val webView = p as WebView
                @Suppress("UNCHECKED_CAST") val account = target as AccountViewModel
                // JavaScript must be enabled for page scripts to reach the bridge registered
                // below.
                webView.settings.javaScriptEnabled = true
                webView.settings.userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Mobile Safari/537.36"
                // Exposes a WebBridge around the account view model to page scripts under the name
                // "Android".
                webView.addJavascriptInterface(WebBridge(account), "Android")
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST") val effectScope = p as DisposableEffectScope
                @Suppress("UNCHECKED_CAST") val continuation = target as CheckCodeContinuation?
                continuation?.setActive(true)
                return DisposeCallback(continuation, 7)
            }
            21 -> {
                @Suppress("UNCHECKED_CAST") val enabled = p as Boolean
                @Suppress("UNCHECKED_CAST") val viewModel = target as RaffleOptInViewModel
                // Launched in viewModelScope, so the update is cancelled if the view model is
                // cleared before it finishes.
                viewModel.viewModelScope.launch(block = FlagUpdateCoroutine(viewModel, enabled, null))
                return Unit
            }
            22 -> {
                @Suppress("UNCHECKED_CAST") val accepted = p as Boolean
                @Suppress("UNCHECKED_CAST") val viewModel = target as UsercentricsViewModel
                viewModel.setConsent(accepted)
                return Unit
            }
            23 -> {
                @Suppress("UNCHECKED_CAST") val snapshot = p as DocumentSnapshot?
                return snapshot!!.toObject(FirestoreCoupon::class.java)?.let { coupon ->
                    ((target as androidx.appcompat.widget.h1_2).d as CouponMapper).map(coupon)
                }
            }
            24 -> {
                @Suppress("UNCHECKED_CAST") val effectScope = p as LifecycleStartStopEffectScope
                @Suppress("UNCHECKED_CAST") val viewModel = target as CouponViewModel
                // Starts a refresh each time the lifecycle reaches started; the returned result
                // with tag 0 is the matching stop handler.
                viewModel.viewModelScope.launch(block = RefreshCouponCoroutine(viewModel, null))
                return CouponStartEffectResult(0)
            }
            25 -> {
                @Suppress("UNCHECKED_CAST") val effectScope = p as LifecycleStartStopEffectScope
                @Suppress("UNCHECKED_CAST") val viewModel = target as MissionViewModel
                // Same pattern as branch 24 with the mission view model; tag 1 selects the mission
                // stop handler.
                viewModel.viewModelScope.launch(block = MissionCoroutine(viewModel, null))
                return CouponStartEffectResult(1)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST") val effectScope = p as DisposableEffectScope
                // Walks host component, graph and tracking module to the screen tracker; any link
                // of an unexpected type throws ClassCastException.
                val screenTracker = ((((target as HolderTarget).host.component as SyncHolder)
                    .graph as AppGraph).trackingModule as TrackingModule).provider as ScreenTracker
                val page = OffersScreens.overview
                (screenTracker.tracker as WindowController).trackScreen(page)
                return ScreenDisposeResult()
            }
            27 -> {
                @Suppress("UNCHECKED_CAST") val sheetValue = p as t0.l1_2
                @Suppress("UNCHECKED_CAST") val viewModel = target as RaffleViewModel
                // Only the Hidden value clears sheetVisible; other values leave it unchanged.
                if (sheetValue == t0.l1_2.Hidden) {
                    val flag = false
                    val sheetVisible = viewModel.sheetVisible
                    sheetVisible.updateState(null, flag)
                }
                // Returns true for every value, so no sheet state change is refused.
                return true
            }
            28 -> {
                @Suppress("UNCHECKED_CAST") val effectScope = p as DisposableEffectScope
                ((((target as RewardsViewModel).dependencies.registry as RegistryEntry)
                    .handlers as ScreenHandlers).onScreenShown as ScreenAction).invoke()
                return RewardBody()
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val code = p as String
                @Suppress("UNCHECKED_CAST") val loginStarter = target as LoginStarter
                val scope = loginStarter.viewModelScope
                val submitCode = SubmitCodeCoroutine(loginStarter, code, null)
                // Runs the code submission on the starter's own dispatcher inside its
                // viewModelScope.
                scope.launch(loginStarter.dispatcher, block = submitCode)
                return Unit
            }
        }
    }
}
