/*
 * Bundles three captured values and an integer selector into one zero-argument function object, so
 * many small UI callbacks share one class. Each call to invoke() casts first, second and third to
 * the types the chosen branch expects, then runs that branch. Most branches fire callbacks, launch
 * coroutines or write Compose state and return Unit; branch 3 returns a colour pair and branch 5
 * returns whatever its call produces. The fields are set at construction and never reassigned, so
 * an instance always runs the same branch on the same values.
 */
package app.ui3

import Jh.n_2
import Jh.x_2
import R9.q_2
import R9.r_2
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.auth3.AuthUiState
import app.auth3.NotSignedIn
import app.brochure.BrochureOverviewUiState
import app.cache.CachedAction
import app.channels.ChannelSettingsBuilder
import app.config.ConfigStore
import app.consent.ConsentUiState
import usercentrics.UsercentricsDefaults
import app.consent.UsercentricsViewModel
import app.coupon.Coupon
import app.coupon.CouponState
import app.employeecard.EmployeeCardModel
import app.home.HomeViewModel
import app.image.MemoryCacheKey
import app.market.BrochureUiState
import app.market.MarketLoaded
import app.market.MarketState
import app.navigation.PageNavigation
import app.navigation.PageOpener
import app.offers.OffersViewModel
import app.participants.Participant
import app.prize2.Prize
import app.raffle.signin.RaffleSignInViewModel
import app.raffle4.RaffleViewModel
import app.coupon.RewardsViewModel
import app.search.PostalCodeSearchState
import app.search.SearchFailed
import app.settings.Settings
import app.shoppinglist.ShoppingListAction
import app.theme.AppColors
import app.tracking.ActionTracker
import app.tracking.PageKey
import app.ui6.OfferItem
import app.ui6.OfferSection
import com.usercentrics.sdk.UsercentricsBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Holds the captured values of several small callbacks;
 * [kind] selects which callback runs on invoke().
 */
class LambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : () -> Any {

    /**
     * The casts are checked only when invoke() runs, not at construction. A value of the wrong
     * type for the selected kind throws ClassCastException then. Generic casts such as
     * State<BrochureOverviewUiState> check only the outer type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Kinds 0 to 22 have their own branches; every other value falls to the else branch.
        return when (kind) {
            0 -> {
                // The tracker's settings must be a Settings; the third argument to handleAction is
                // the same x_2.a on every call.
                val tracker = first as ActionTracker
                val page = second as PageKey
                val action = third as ShoppingListAction
                (tracker.settings as Settings).handleAction(page, action, x_2.a)
                Unit
            }
            1 -> {
                val onOverviewClick = first as (Any?, Any?, Any?) -> Any?
                val pagerState = second as PagerState
                // uiState.value is read when the click happens, so the id and title passed are the
                // current ones rather than those at construction.
                val uiState = third as State<BrochureOverviewUiState>
                onOverviewClick(uiState.value.brochureId, uiState.value.brochureTitle, pagerState.j())
                Unit
            }
            2 -> {
                val onNavigateToBrochure = first as (Any?, Any?) -> Any?
                val marketState = second as MarketState
                val uiState = third as State<BrochureUiState>
                val brochureId = uiState.value.brochureId
                // The cast to MarketLoaded throws if the market is in any other MarketState when
                // this runs.
                onNavigateToBrochure((marketState as MarketLoaded).marketId, brochureId)
                Unit
            }
            3 -> {
                val postalCodeSearchState = first as PostalCodeSearchState
                val isValidPostalCode = second as MutableState<Boolean?>
                val textState = third as MutableState<TextFieldValue>
                // The checks run in order and the first match wins, so a true flag gives (neutral,
                // positive) even for short text. With a null flag, text "123" gives (neutral,
                // neutral) because of the length test, and "12345" also gives (neutral, neutral)
                // unless the search state is SearchFailed. A false flag with five or more
                // characters gives (negative, Color.g).
                if (isValidPostalCode.value == true) {
                    Pair(AppColors.neutral, AppColors.positive)
                } else if (textState.value.text.length < 5) {
                    Pair(AppColors.neutral, AppColors.neutral)
                } else if (isValidPostalCode.value != false && postalCodeSearchState != SearchFailed) {
                    Pair(AppColors.neutral, AppColors.neutral)
                } else {
                    Pair(AppColors.negative, Color.g)
                }
            }
            4 -> {
                val onRemoveUser = first as (Any?) -> Any?
                val user = second as Participant
                val userToRemove = third as MutableState<Participant?>
                // Removal is requested by id first; the held participant is reset to null only
                // after that call returns.
                onRemoveUser(user.id)
                userToRemove.value = null
                Unit
            }
            5 -> {
                // Unlike most kinds, this one returns r_2's result rather than Unit, and third
                // must be non-null to pass the cast to Any.
                val mapApplier = first as q_2
                val setter = second as Function2<Any?, Any?, Any?>
                r_2(mapApplier.d, setter, third as Any)
            }
            6 -> {
                val coroutineScope = first as CoroutineScope
                val employeeCardScannerSheetState = third as SheetState
                // hide() is not awaited: launch returns at once, so the chained action below runs
                // without waiting for the sheet to close.
                coroutineScope.launch { employeeCardScannerSheetState.hide() }
                (((((second as EmployeeCardModel).parent.owner as ChannelSettingsBuilder)
                    .store as ConfigStore)
                    .cached as CachedAction)
                    .action as () -> Any?)()
                Unit
            }
            7 -> {
                val clipboardManager = first as ClipboardManager
                val version = second as String
                val onVersionCopiedToClipboard = third as () -> Any?
                clipboardManager.setText(AnnotatedString(version))
                onVersionCopiedToClipboard()
                Unit
            }
            8 -> {
                val coroutineScope = first as CoroutineScope
                val snackbarHostState = second as SnackbarHostState
                val copiedToClipboardMessage = third as String
                // showSnackbar suspends until the snackbar is dismissed, so it must run inside a
                // launched coroutine.
                coroutineScope.launch { snackbarHostState.showSnackbar(copiedToClipboardMessage) }
                Unit
            }
            9 -> {
                val opener = first as PageOpener
                val page = second as PageKey
                val event = third as AnalyticsEvent?
                PageNavigation.open(opener.navigator, page, event = event)
                Unit
            }
            10 -> {
                val prize = second as Prize
                val showActivationDialogForPrize = third as MutableState<Prize?>
                val viewModel = first as RaffleViewModel
                // Redemption runs in viewModelScope, which is tied to the view model's lifetime.
                // The dialog state is cleared at once, without waiting for redemption to finish.
                viewModel.viewModelScope.launch { viewModel.redeemPrize(prize) }
                showActivationDialogForPrize.value = null
                Unit
            }
            11 -> {
                val context = first as Context
                val viewModel = second as UsercentricsViewModel
                val uiState = third as State<ConsentUiState>
                // When the flag is false nothing is shown and the branch still returns Unit.
                if (uiState.value.showPrivacySettings) {
                    UsercentricsBanner(context, UsercentricsDefaults.bannerSettings)
                        .showSecondLayer(viewModel::onUsercentricsResponse)
                }
                Unit
            }
            12 -> {
                val coupon = first as Coupon
                val onActivateCouponClick = second as () -> Any?
                val onDeactivateCouponClick = third as () -> Any?
                when (coupon.state.ordinal) {
                    0 -> onActivateCouponClick()
                    3 -> onDeactivateCouponClick()
                }
                Unit
            }
            13 -> {
                val onSectionClick = first as (String, Any?) -> Any?
                val title = second as String
                val section = third as OfferSection
                // The item id comes from whatever n_2.h1 returns for section.items, which is cast
                // to OfferItem.
                onSectionClick(title, (n_2.h1(section.items) as OfferItem).id)
                Unit
            }
            14 -> {
                val prize = second as Prize
                val showActivationDialogForPrize = third as MutableState<Prize?>
                // Same steps as kind 10 but with HomeViewModel.
                val viewModel = first as HomeViewModel
                viewModel.viewModelScope.launch { viewModel.redeemPrize(prize) }
                showActivationDialogForPrize.value = null
                Unit
            }
            15 -> {
                val state = first as CouponState
                val onActivateCouponClick = second as () -> Any?
                val onDeactivateCouponClick = third as () -> Any?
                when (state.ordinal) {
                    0 -> onActivateCouponClick()
                    3 -> onDeactivateCouponClick()
                }
                Unit
            }
            16 -> {
                val scope = first as CoroutineScope
                val offerAlertSheetState = third as SheetState
                scope.launch { offerAlertSheetState.hide() }
                (second as OffersViewModel).offerAlertVisible.value = false
                Unit
            }
            17 -> {
                val scope = second as CoroutineScope
                val sheetState = third as SheetState
                (first as RewardsViewModel).onSheetDismissed()
                scope.launch { sheetState.hide() }
                Unit
            }
            18 -> {
                val scope = first as CoroutineScope
                val onPaybackVouchersLoginClick = second as () -> Any?
                val sheetState = third as SheetState
                scope.launch { sheetState.hide() }
                // The login callback runs right after launch returns, so it can run before the
                // sheet is hidden.
                onPaybackVouchersLoginClick()
                Unit
            }
            19 -> {
                val context = second as Context
                val onPaybackLoginClick = third as () -> Any?
                val label = context.getString(2131755165)
                val viewModel = first as RewardsViewModel
                // The view model call is launched first; the callback below runs without waiting
                // for it to finish.
                viewModel.viewModelScope.launch { viewModel.openPaybackLogin(label) }
                onPaybackLoginClick()
                Unit
            }
            20 -> {
                val scope = first as CoroutineScope
                val context = third as Context
                val viewModel = second as RewardsViewModel
                // This runs in the captured scope rather than viewModelScope, so it is cancelled
                // with that scope.
                scope.launch { viewModel.openPaybackRegistration(context) }
                Unit
            }
            21 -> {
                val selectedImageUrl = second as State<String?>
                val memoryCacheKey = third as State<String>
                // Both state values are read at call time; the key string is wrapped in
                // MemoryCacheKey before the callback.
                val imageUrl = selectedImageUrl.value
                val cacheKey = memoryCacheKey.value
                (first as (String?, MemoryCacheKey) -> Any?)(imageUrl, MemoryCacheKey(cacheKey))
                Unit
            }
            22 -> {
                val launcher = second as ManagedActivityResultLauncher<Any?, Any?>
                val authUiState = third as AuthUiState
                (first as () -> Any?)()
                launcher.launch((authUiState as NotSignedIn).signInIntent)
                Unit
            }
            else -> {
                // Handles kind 23 and any other value not matched above, starting sign-in through
                // the captured launcher in the given scope.
                val scope = first as CoroutineScope
                val launcher = third as ManagedActivityResultLauncher<Any?, Any?>
                val viewModel = second as RaffleSignInViewModel
                scope.launch { viewModel.signIn(launcher) }
                Unit
            }
        }
    }
}
