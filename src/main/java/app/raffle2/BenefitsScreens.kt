/*
 * Builds the main tabbed screen: a bottom navigation bar with five tabs, a nested navigation host
 * for the tab content, a reveal overlay that can spotlight items, back-press handling, a sign-in
 * error dialog and a flexible in-app update flow reported through snackbars. `BenefitsScreen`
 * creates its own tab navigator and reads the current destination from it. It feeds that
 * destination to `BenefitsBackground`, which draws one `AnimatedBenefitCard` per entry of
 * `sections`. A tab tap goes to `selectSection`, which either emits a reselect event or calls
 * `navigateInternal`. `reselectEvent` and `revealEvent` are shared as
 * `MutableState<StateEvent<Unit>>`, and each emission writes a fresh `StateEvent` so repeated taps
 * still register. Deep links enter through `MainNavHost`, which hands each one on and then clears
 * it.
 */
package app.raffle2

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.features.Feature
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.hilt.navigation.compose.hiltViewModel
import app.shoppinglist.ShoppingListScreen
import app.navigation.routes2.ShoppingListDetail
import app.navigation.routes2.CouponDetail
import app.overview.LoyaltyOverviewScreen
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navDeepLink
import benefits.BenefitCodeKind
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.reveal.Reveal
import app.reveal.SelectionState2 as RevealCanvasState
import app.reveal.RevealOverlayScope
import app.reveal.RevealScope
import app.reveal.RevealState
import app.reveal.rememberRevealState
import app.event.StateEvent
import app.offers2.OffersScreen
import app.itemsheet.ScreenRouteContent
import app.offers2.RaffleViewModel
import app.navigation.routes2.Categories
import app.navigation.routes2.OfferDetail
import kotlinx.coroutines.launch
import app.logging.CrashLogger
import de.tellanex.app.R
import navigation.AppNavigator
import overlay.alignedOverlay
import state.rememberAppNavigator
import app.theme.AppDimens

/**
 * Ordered pairs of tab kind and route object; the list order is the bar order, because
 * `BenefitsBackground` iterates it directly. `selectSection` looks a route up with `first`, so if
 * a kind appears twice the first pair wins, and a kind that is missing throws. Routes are typed
 * `Any` because `hasDestination` matches them by class.
 */
val sections: List<Pair<BenefitsKind, Any>> = listOf(
    BenefitsKind.Offers to OffersRoute,
    BenefitsKind.Benefits to BenefitsRoute,
    BenefitsKind.ShoppingList to ShoppingListRoute,
    BenefitsKind.Code to CodeRoute,
    BenefitsKind.MyPenny to MyAreaRoute,
)

/**
 * Serves both as the bar's default background and as the selected-item indicator color, so the
 * indicator blends into the bar instead of showing as a separate pill.
 */
val NavigationBarColor = Color(0xFFF8F8F8)

/**
 * Runs on `tabNavigator`'s controller, which is separate from the outer `navigator` that is passed
 * into the graph builder. Transitions are disabled, so switching tabs is instant. `OffersRoute`
 * must stay the start destination, because `navigateInternal` returns to it by popping back to the
 * start. `mainEnabled` stays null until the loyalty preference has emitted.
 */
@Composable
fun MainNavHost(
    innerPadding: PaddingValues,
    tabNavigator: AppNavigator,
    revealCanvasState: RevealCanvasState,
    revealState: RevealState,
    revealEvent: State<StateEvent<Unit>>,
    navigator: AppNavigator,
    deepLink: MutableState<String?>,
    reselectEvent: State<StateEvent<Unit>>,
    offerFocusCategoryUuid: State<String?>,
    shoppingListInviteId: MutableState<String?>,
    benefitsIsPaybackLoginSource: State<Boolean>,
    benefitIsPaybackVoucherSource: State<Boolean>,
    benefitsShowOnboarding: State<Boolean>,
    isRevealVisible: Boolean,
    onNavigateToInternalDeepLink: (String) -> Unit,
    modifier: Modifier = Modifier,
    mainEnabled: Boolean? = null,
) {
    NavHost(
        navController = tabNavigator.navController,
        startDestination = OffersRoute,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // These arguments are positional, so their order must match the builder's parameter order
        // exactly.
        AppNavGraphBuilder(
            innerPadding, revealCanvasState, revealState, revealEvent, navigator, offerFocusCategoryUuid,
            shoppingListInviteId, benefitsIsPaybackLoginSource, benefitIsPaybackVoucherSource, benefitsShowOnboarding,
            reselectEvent, mainEnabled, onNavigateToInternalDeepLink,
        )
    }

    // Hands each arriving link on once, then clears it, so the same link again opens its tab again.
    LaunchedEffect(deepLink.value) {
        // A null link becomes an event holding a null Uri. Clearing the value on the next line
        // changes the effect key, so the effect runs once more with that null event.
        collectDeepLinks(mutableStateOf(StateEvent(deepLink.value?.let(Uri::parse))), tabNavigator)
        deepLink.value = null
    }
}

/**
 * Drives a flexible update. `produceState` restarts whenever the request, the manager or the
 * launcher changes. It registers an install listener, then asks for update info and starts the
 * flow only when an update is available. Once the listener reports DOWNLOADED, the status becomes
 * `Downloaded`. That shows an indefinite snackbar, and `completeUpdate` runs only if its action is
 * pressed. Dismissing the snackbar leaves the downloaded update uninstalled.
 */
@Composable
fun InAppUpdateEffect(
    appUpdateRequest: AppUpdateRequest,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    // The result callback is empty; download progress is tracked through the install listener
    // instead.
    val updateLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { }
    // Created once for this composition and reused across recompositions.
    val appUpdateManager = remember { AppUpdateManagerFactory.create(context) }
    val appUpdateStatus by produceState(
        AppUpdateStatus.None,
        appUpdateRequest,
        appUpdateManager,
        updateLauncher,
    ) {
        // Only the DOWNLOADED status changes `value`; any other install status leaves the current
        // status as it is.
        val listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                value = AppUpdateStatus.Downloaded
            }
        }
        appUpdateManager.registerListener(listener)
        // The info query is asynchronous and only a success listener is attached, so a failed
        // query starts nothing.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    updateLauncher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                )
            }
        }
        // Unregisters when the keys change or the effect leaves composition, so a restarted
        // producer does not stack listeners.
        awaitDispose { appUpdateManager.unregisterListener(listener) }
    }
    // Resolved here because `stringResource` is composable and cannot be called inside the
    // effect's coroutine.
    val updateMessage = stringResource(2131755359)
    val updateActionLabel = stringResource(2131755347)
    val updateFailedMessage = stringResource(2131755358)

    LaunchedEffect(appUpdateStatus) {
        when (appUpdateStatus) {
            AppUpdateStatus.Downloaded -> {
                val result = snackbarHostState.showSnackbar(
                    message = updateMessage,
                    actionLabel = updateActionLabel,
                    duration = SnackbarDuration.Indefinite,
                )
                if (result == SnackbarResult.ActionPerformed) {
                    appUpdateManager.completeUpdate()
                }
            }
            AppUpdateStatus.Failed -> snackbarHostState.showSnackbar(updateFailedMessage)
            else -> Unit
        }
    }
}

/**
 * Root of the tabbed area. `currentDestination` is derived from the tab back stack, so its readers
 * recompose only when the destination changes. `loyaltyEnabled` is remembered per view model so
 * that recomposition does not create a new flow; it reads null until the first emission.
 */
@Composable
fun BenefitsScreen(
    navigator: AppNavigator,
    deepLink: MutableState<String?>,
    offerFocusCategoryUuid: State<String?>,
    shoppingListInviteId: MutableState<String?>,
    benefitsIsPaybackLoginSource: State<Boolean>,
    benefitIsPaybackVoucherSource: State<Boolean>,
    benefitsShowOnboarding: State<Boolean>,
    revealCanvasState: RevealCanvasState,
    onNavigateToInternalDeepLink: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LoyaltyViewModel,
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Saveable, so a pending first press survives configuration changes.
    val backPressCount = rememberSaveable { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val exitHint = stringResource(2131755351)
    val revealState = rememberRevealState()
    val revealEvent = remember { mutableStateOf(StateEvent<Unit>(null)) }
    val tabNavigator = rememberAppNavigator()
    val currentBackStackEntry = tabNavigator.navController.currentBackStackEntryAsState()
    val currentDestination = remember { derivedStateOf { currentBackStackEntry.value?.destination } }
    val reselectEvent = remember { mutableStateOf(StateEvent<Unit>(null)) }
    val loyaltyEnabled = remember(viewModel) { viewModel.preferences.observe(Feature.Loyalty) }.collectAsStateWithLifecycle(null)

    // Below API 34 the start tab asks for a second back press before leaving the app.
    if (Build.VERSION.SDK_INT < 34) {
        // Because `hasDestination` walks the hierarchy, any destination nested under the Offers
        // route also counts. On other tabs the handler is disabled and back goes to the nav
        // controller.
        val isOnStartTab = currentDestination.value.hasDestination(OffersRoute)
        BackHandler(enabled = isOnStartTab) {
            // `showSnackbar` suspends until the hint goes away and only then resets the count. For
            // example: the first press sets 1 and shows the hint; a second press while the hint is
            // visible finishes the activity; once the hint is gone the count is 0 again. If the
            // context is not an `Activity`, the second press does nothing.
            if (backPressCount.intValue > 0) {
                (context as? Activity)?.finish()
            } else {
                backPressCount.intValue = 1
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(exitHint)
                    backPressCount.intValue = 0
                }
            }
        }
    }

    // Runs only when the flag is true; false or null does nothing. It is handled here because the
    // action needs the composable's context.
    LaunchedEffect(uiState.value.isContextActionRequested) {
        if (uiState.value.isContextActionRequested == true) {
            viewModel.onContextAction(context)
        }
    }

    // The effect restarts only when the event value changes. Reporting it handled after navigating
    // lets the view model mark it consumed.
    LaunchedEffect(uiState.value.navigationEvent) {
        uiState.value.navigationEvent?.let { event ->
            navigateInternal(tabNavigator, event.route)
            viewModel.onNavigationEventHandled()
        }
    }

    // Shares the screen's snackbar host with the exit hint. `SnackbarHostState` shows one snackbar
    // at a time, so a later message waits for the current one.
    InAppUpdateCheck(uiState.value.inAppUpdateState, viewModel.appUpdateManager, snackbarHostState)

    // Both click handlers hide the reveal and emit a new `revealEvent`, so the tab content sees
    // every click, even a repeated one. Overlay keys with no matching title render nothing.
    Reveal(
        revealCanvasState = revealCanvasState,
        modifier = modifier,
        onRevealableClick = {
            coroutineScope.launch { revealState.hide() }
            revealEvent.value = StateEvent(Unit)
        },
        onOverlayClick = {
            coroutineScope.launch { revealState.hide() }
            revealEvent.value = StateEvent(Unit)
        },
        revealState = revealState,
        overlayContent = { key -> BenefitCodeTitleFor(this, key) },
    ) {
        // Captured so the bottom bar, which is built outside this receiver, can still mark its tab
        // items as revealable.
        val revealScope = this
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) },
            bottomBar = {
                BenefitsBackground(
                    revealScope = revealScope,
                    currentDestination = currentDestination.value,
                    badgeCount = uiState.value.shoppingListCount,
                    onTabSelected = { kind ->
                        selectSection(reselectEvent, tabNavigator, currentDestination, kind)
                    },
                )
            },
        ) { innerPadding ->
            MainNavHost(
                innerPadding = innerPadding,
                tabNavigator = tabNavigator,
                revealCanvasState = revealCanvasState,
                revealState = revealState,
                revealEvent = revealEvent,
                navigator = navigator,
                deepLink = deepLink,
                reselectEvent = reselectEvent,
                offerFocusCategoryUuid = offerFocusCategoryUuid,
                shoppingListInviteId = shoppingListInviteId,
                benefitsIsPaybackLoginSource = benefitsIsPaybackLoginSource,
                benefitIsPaybackVoucherSource = benefitIsPaybackVoucherSource,
                benefitsShowOnboarding = benefitsShowOnboarding,
                isRevealVisible = revealState.isVisible,
                onNavigateToInternalDeepLink = onNavigateToInternalDeepLink,
                mainEnabled = loyaltyEnabled.value,
            )
        }
    }

    // The dialog stays composed for as long as the state is `Error`. Only the confirm button calls
    // back into the view model.
    if (uiState.value.signInState == SignInState.Error) {
        SignInErrorDialog(onConfirm = viewModel::onSignInErrorDialogConfirmClick)
    }
}

/**
 * `RowScope` is required because `NavigationBarItem` is a row member. Selection is recomputed only
 * when the route or the destination changes. A selected item animates its icon to 1.2× scale and
 * bolds its label; an unselected item uses the content color at 80% alpha. The icon lambda
 * receives the kind so the caller can wrap it, for example in a badge.
 */
@Composable
fun RowScope.AnimatedBenefitCard(
    kind: BenefitsKind,
    route: Any,
    currentDestination: NavDestination?,
    onClick: (BenefitsKind) -> Unit,
    modifier: Modifier,
    icon: @Composable (BenefitsKind) -> Unit,
) {
    val isSelected = remember(route, currentDestination) { currentDestination.hasDestination(route) }
    val animatedScale by animateFloatAsState(
        targetValue = if (isSelected) 1.2f else 1.0f,
        label = "animatedScale",
    )
    NavigationBarItem(
        selected = isSelected,
        onClick = { onClick(kind) },
        icon = {
            Box(modifier = Modifier.scale(animatedScale)) {
                icon(kind)
            }
        },
        modifier = modifier,
        label = {
            Text(
                text = stringResource(kind.labelRes),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = MaterialTheme.colorScheme.primary,
            selectedTextColor = MaterialTheme.colorScheme.primary,
            indicatorColor = NavigationBarColor,
            unselectedIconColor = LocalContentColor.current.copy(alpha = 0.8f),
            unselectedTextColor = LocalContentColor.current.copy(alpha = 0.8f),
        ),
    )
}

/**
 * `alignedOverlay` places the surface within the reveal overlay scope. `hintSpacing` sets the
 * outer gap, the corner radius and the inner padding alike.
 */
@Composable
fun TitleText(overlayScope: RevealOverlayScope, text: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = overlayScope.alignedOverlay(modifier).padding(AppDimens.hintSpacing),
        shape = RoundedCornerShape(AppDimens.hintSpacing),
        color = Color.White,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(AppDimens.hintSpacing),
        )
    }
}

/**
 * Draws the bar over its background with a top border line; the line uses the `drawLine` default
 * stroke width, which is a hairline. Each item is made revealable under its own `BenefitsKind`
 * key. A badge appears only on the shopping-list tab and only when the count is positive: a count
 * of 3 shows "3", while 0 hides the badge.
 */
@Composable
fun BenefitsBackground(
    revealScope: RevealScope,
    currentDestination: NavDestination?,
    badgeCount: Int,
    onTabSelected: (BenefitsKind) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NavigationBarColor,
) {
    Box(
        modifier = modifier
            .background(backgroundColor)
            .drawBehind { drawLine(Color.LightGray, Offset.Zero, Offset(size.width, 0f)) },
    ) {
        NavigationBar(containerColor = backgroundColor) {
            sections.forEach { (kind, route) ->
                AnimatedBenefitCard(
                    kind = kind,
                    route = route,
                    currentDestination = currentDestination,
                    onClick = onTabSelected,
                    modifier = with(revealScope) { Modifier.revealable(key = kind) },
                    icon = { item ->
                        BadgedBox(
                            badge = {
                                if (item == BenefitsKind.ShoppingList && badgeCount > 0) {
                                    Badge { Text(badgeCount.toString()) }
                                }
                            },
                        ) {
                            Icon(painter = painterResource(item.iconRes), contentDescription = null)
                        }
                    },
                )
            }
        }
    }
}

/**
 * `kind` is `Any` because reveal keys can be of any type. Four `BenefitCodeKind` values map to
 * title texts, and any other key, such as a `BenefitsKind` from the bar, draws nothing.
 */
@Composable
fun BenefitCodeTitleFor(overlayScope: RevealOverlayScope, kind: Any) {
    when (kind) {
        BenefitCodeKind.BenefitCodeCoupons -> TitleText(overlayScope, stringResource(2131755352))
        BenefitCodeKind.BenefitCodePayback -> TitleText(overlayScope, stringResource(2131755353))
        BenefitCodeKind.BenefitCodePaybackVoucher -> TitleText(overlayScope, stringResource(2131755354))
        BenefitCodeKind.BenefitCodeRaffle -> TitleText(overlayScope, stringResource(2131755355))
        else -> Unit
    }
}

/**
 * With an empty dismiss request and back-press and outside-tap dismissal disabled, the confirm
 * button is the only way to act on the dialog.
 */
@Composable
fun SignInErrorDialog(onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(android.R.string.ok))
            }
        },
        modifier = modifier,
        title = { Text(stringResource(R.string.sign_in_error_title)) },
        text = { Text(stringResource(R.string.sign_in_error_message)) },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}

/**
 * Looks up the tapped tab's route. If the current destination already lies within that route, it
 * emits a fresh reselect event instead of navigating. For example, tapping the shopping-list tab
 * while on it emits an event, while tapping the code tab from there navigates to it.
 */
fun selectSection(
    reselectEvent: MutableState<StateEvent<Unit>>,
    navigator: AppNavigator,
    currentDestination: State<NavDestination?>,
    kind: BenefitsKind,
) {
    val route = sections.first { it.first == kind }.second
    if (currentDestination.value.hasDestination(route)) {
        reselectEvent.value = StateEvent(Unit)
    } else {
        navigateInternal(navigator, route)
    }
}

/**
 * Matches by route class rather than by value, and checks every parent graph as well. A null
 * destination yields `null == true`, which is false.
 */
fun NavDestination?.hasDestination(route: Any): Boolean =
    this?.hierarchy?.any { it.hasRoute(route::class) } == true

/**
 * Navigation errors are caught and logged rather than thrown, for instance when
 * `navController.graph` is read before a graph has been set, which throws.
 */
fun navigateInternal(navigator: AppNavigator, route: Any) {
    try {
        // The start tab is compared by value here. Returning to it pops down to the start
        // destination without removing it, which clears the other tabs' entries from the back
        // stack.
        if (route == OffersRoute) {
            val navController = navigator.navController
            navController.popBackStack(navController.graph.findStartDestination().id, inclusive = false)
        } else {
            // Pops back to the start while saving the popped tabs' state. `launchSingleTop`
            // prevents duplicate copies of a tab, and `restoreState` brings back that tab's saved
            // stack, so each tab keeps its own history.
            navigator.navController.navigate(route) {
                popUpTo(navigator.navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        }
    } catch (e: Exception) {
        CrashLogger.logError("Could not navigate to main route", e)
    }
}
