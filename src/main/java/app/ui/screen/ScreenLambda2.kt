/*
 * Runs one of seven composable bodies chosen by kind, reading its inputs from the three untyped
 * fields arg, arg2 and state, whose types depend on the kind. invoke takes the Composer and a
 * changed-flags number. It skips the whole body when the flags report no change and the composer
 * can skip; otherwise it builds the chosen content. Branches that create callbacks remember them
 * in the composition and rebuild them only when one of their inputs reports a change, so the same
 * handler instance is reused across recompositions.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.auth4.AuthUiState
import app.auth4.SignInScreens
import app.ui.CallbackLambda
import app.content.ContentState
import app.content.ContentViewModel
import app.content.LoadedContentState
import app.core.ImageCard
import app.graph.BuilderLambda
import app.invite.ChatViewModel
import app.items.IconItem
import app.navigation.NavigationState
import app.navigation.graph.OverviewRoute
import app.raffle.ui.RaffleComposables
import app.resources.ResourceComposables
import app.screens.RaffleNavigation
import app.sheet.SheetLambda
import app.util.ParcelComposeUtils
import kotlinx.coroutines.CoroutineScope

class ScreenLambda2(
    private val arg: Any?,
    private val arg2: Any?,
    private val state: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * This is a shortcut for kind 1: scope goes into arg and sheetState into arg2, so the field
     * order differs from this parameter list.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, sheetState: SheetState) :
        this(scope, sheetState, state, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // With flags such as 2, the low two bits equal 2 and the caller reports no change; if the
        // composer is also skipping, the previous output is kept and nothing is emitted.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                val valueState = state as MutableState<Any?>
                // The confirm button is enabled only for non-blank text; for example, "  " gives
                // isBlank true and disables it.
                val enabled = !(valueState.value as TextFieldValue).text.isBlank()
                composer.startReplaceGroup(-991052192)
                val onConfirm = arg2 as (Any?) -> Unit
                val invalid = composer.changed(onConfirm) or composer.changed(valueState)
                var onClick = composer.rememberedValue()
                // The click handler is recreated when the callback or the state changes, and on
                // first composition when nothing is remembered yet (Composer.Empty).
                if (invalid || onClick == Composer.Empty) {
                    onClick = ActionLambda(onConfirm, valueState, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                RaffleNavigation.confirmButton(arg as String, null, enabled, onClick as () -> Unit, composer, 0, 2)
            }

            1 -> {
                val modifier = Modifier.fillMaxSize()
                composer.startReplaceableGroup(1890788296)
                // Without a ViewModelStoreOwner in the composition there is nowhere to keep the
                // view model, so this branch fails with IllegalStateException.
                val owner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = ParcelComposeUtils.createHiltFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that provide default creation extras have them passed to the factory; all
                // other owners use CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val chatViewModel = viewModel(
                    ChatViewModel::class.java,
                    owner,
                    factory = factory,
                    extras = extras
                )
                // The two end calls close the two replaceable groups opened above in reverse
                // order, and they must stay balanced with those start calls.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.startReplaceGroup(-748883479)
                val scope = arg as CoroutineScope
                val visibleState = state as MutableState<*>
                val sheetState = arg2 as SheetState
                // changedInstance compares the scope by identity, while the two state holders use
                // changed; a new dismiss handler is built when any of the three differs.
                val invalid = composer.changedInstance(scope) or composer.changed(visibleState) or
                    composer.changed(sheetState)
                var onDismiss = composer.rememberedValue()
                if (invalid || onDismiss == Composer.Empty) {
                    onDismiss = SheetLambda(scope, sheetState, visibleState, 2)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                ParcelComposeUtils.drawSpinningGradient(
                    onDismiss as () -> Unit,
                    modifier,
                    chatViewModel,
                    false,
                    true,
                    composer, 27648, 0
                )
            }

            2 -> {
                // Inside Box the receiver is the BoxScope, which is passed to the arg2 content
                // after the icon, together with the composer and flags 6.
                Box(Modifier) {
                    val scaled = RaffleComposables.applyScale(
                        Modifier,
                        (state as State<Number>).value.toFloat()
                    )
                    val item = arg as IconItem
                    Icon(
                        painter = painterResource(item.iconRes),
                        contentDescription = stringResource(item.labelRes),
                        modifier = scaled
                    )
                    (arg2 as (Any?, Any?, Any?) -> Any?)(this, composer, 6)
                }
            }

            3 -> {
                val modifier = Modifier.fillMaxSize()
                val navigationState = arg as NavigationState
                // The controller is cast to NavHostController because NavHost takes that type; the
                // graph starts at OverviewRoute.
                val navController = navigationState.navController as NavHostController
                composer.startReplaceGroup(-1746228209)
                val onBack = arg2 as () -> Unit
                val onClose = state as () -> Unit
                val invalid = composer.changed(navigationState) or composer.changed(onBack) or
                    composer.changed(onClose)
                var builder = composer.rememberedValue()
                // Remembering the builder keeps the same graph-building lambda across
                // recompositions until the navigation state or one of the two callbacks changes.
                if (invalid || builder == Composer.Empty) {
                    builder = BuilderLambda(navigationState, onBack, onClose, 8)
                    composer.updateRememberedValue(builder)
                }
                composer.endReplaceGroup()
                NavHost(
                    navController = navController,
                    startDestination = OverviewRoute,
                    modifier = modifier,
                    builder = builder as NavGraphBuilder.() -> Unit
                )
            }

            4 -> {
                val value = (state as State<*>).value as ContentState?
                if (value is LoadedContentState) {
                    composer.startReplaceGroup(-1628409077)
                    val viewModel = arg as ContentViewModel
                    val onDismiss = arg2 as () -> Unit
                    val invalid = composer.changedInstance(viewModel) or composer.changed(onDismiss)
                    var callback = composer.rememberedValue()
                    if (invalid || callback == Composer.Empty) {
                        callback = CallbackLambda(11, viewModel, onDismiss)
                        composer.updateRememberedValue(callback)
                    }
                    composer.endReplaceGroup()
                    ResourceComposables.loadedContent(value, callback as (Any?) -> Unit, null, composer, 0)
                }
            }

            5 -> {
                val uiState = arg as AuthUiState
                // The employee-card-only layout takes a single toggle callback from arg2, while
                // the full layout also uses state as a second callback. Each branch has its own
                // group, so their slots do not mix when the flag flips.
                if (uiState.showEmployeeCardOnly) {
                    composer.startReplaceGroup(-485985852)
                    SignInScreens.employeeCardSection(
                        uiState.cardHolderName,
                        uiState.cardNumber,
                        uiState.employeeCardEnabled,
                        arg2 as (Any?) -> Unit,
                        null,
                        composer, 0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-485603777)
                    SignInScreens.cardSections(
                        uiState.cardHolderName,
                        uiState.cardNumber,
                        uiState.employeeCardEnabled,
                        uiState.paybackEnabled,
                        arg2 as (Any?) -> Unit,
                        state as (Any?) -> Unit,
                        null,
                        composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }

            else -> ImageCard.showText(
                arg as String,
                arg2 as String,
                state as String,
                null, composer, 0
            )
        }
        return Unit
    }
}
