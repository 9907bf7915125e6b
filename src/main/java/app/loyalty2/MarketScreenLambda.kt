/*
 * Renders one of three composable bodies picked by kind, using state from stateHolder and untyped
 * arguments whose meaning changes with kind. Kind 1 pads the scaffold content and wraps it in a
 * loading layout whose content runs a kind 0 instance with the same arguments. Kind 0 feeds
 * UiState fields and callbacks to Config, while any other kind feeds LegalState and remembered
 * actions to the account menu.
 */
package app.loyalty2

import Y.F0_2
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.account.UserAccountMenu
import app.legal.LegalLinkAction
import app.legal.LegalLinksViewModel
import app.legal.LegalOpenAction
import app.legal.LegalState
import app.loading.ContentLoadingLayout
import app.marketscreen.Config
import app.ui.state.ActionLambda
import app.ui3.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import t0.v1_2

/**
 * Arguments are positional and typed only by the casts in invoke, so callers must fill arg1 to
 * arg10 in the order the chosen kind reads them, or composition fails with a cast error.
 */
internal class MarketScreenLambda(
    // 0: market content, 1: loading layout around the market content, otherwise: legal links menu
    private val kind: Int,
    private val stateHolder: State<*>,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val arg7: Any?,
    private val arg8: Any?,
    private val arg9: Any?,
    private val arg10: Any?,
) {
    /**
     * scaffoldPadding is read by kind 1 and the legal branch only; kind 0 takes its padding from
     * arg1 instead.
     */
    @Composable
    operator fun invoke(
        scaffoldPadding: Any?,
    ) {
        when (kind) {
            0 -> {
                val context = LocalContext.current
                // Reading stateHolder.value during composition subscribes this branch to it, so a
                // new UiState recomposes it with fresh market and flag values.
                val market = (stateHolder.value as UiState).market
                val showAccountButton = (stateHolder.value as UiState).showAccountButton
                val isDeveloperMode = (stateHolder.value as UiState).isDeveloperMode
                val viewModel = arg6 as LoyaltyViewModel
                // Keyed on the view model and context, so the same ActionLambda is reused across
                // recompositions until either changes.
                val onAction = remember(viewModel, context) {
                    ActionLambda(1, viewModel, context)
                }
                // The order here follows Config's parameters, not the arg numbering: arg6 is not
                // passed directly but only as the view model behind onAction.
                Config(
                    arg1 as PaddingValues,
                    arg2 as F0_2,
                    market,
                    showAccountButton,
                    isDeveloperMode,
                    arg3 as (Any?) -> Unit,
                    arg4 as () -> Unit,
                    arg5 as (Any?) -> Unit,
                    onAction,
                    arg7 as () -> Unit,
                    arg8 as () -> Unit,
                    arg9 as () -> Unit,
                    arg10 as () -> Unit,
                    null,
                )
            }

            1 -> {
                val modifier = Modifier.padding(scaffoldPadding as PaddingValues)
                val isLoading = (stateHolder.value as UiState).isLoading
                val content = ContentSlotCompanion.lambda

                // The trailing lambda supplies the content by re-entering this class with kind 0
                // and passing its receiver along, which kind 0 does not read.
                ContentLoadingLayout(isLoading, content, modifier) {
                    MarketScreenLambda(
                        0,
                        stateHolder,
                        arg1,
                        arg2,
                        arg3,
                        arg4,
                        arg5,
                        arg6,
                        arg7,
                        arg8,
                        arg9,
                        arg10,
                    )(this)
                }
            }

            else -> {
                val modifier = Modifier.padding(scaffoldPadding as PaddingValues)
                // This branch needs a LegalState in stateHolder, and the link actions below also
                // need it to be a MutableState, or the casts throw.
                val termsUrl = (stateHolder.value as LegalState).termsUrl
                // Each toggle is keyed on the view model, the callback, its own string and the
                // holder, and the index 0, 1 or 2 sets the three apart, while the strings come
                // from arg3, arg5 and arg4 in that order.
                val onShareToggle = remember(
                    arg1 as LegalLinksViewModel,
                    arg2 as (Any?, Any?) -> Unit,
                    arg3 as String,
                    stateHolder,
                ) {
                    LegalLinkAction(arg1, arg2, arg3, stateHolder as MutableState<Any?>, 0)
                }
                val onContributionsToggle = remember(
                    arg1 as LegalLinksViewModel,
                    arg2 as (Any?, Any?) -> Unit,
                    arg5 as String,
                    stateHolder,
                ) {
                    LegalLinkAction(arg1, arg2, arg5, stateHolder as MutableState<Any?>, 1)
                }
                val onAccountToggle = remember(
                    arg1 as LegalLinksViewModel,
                    arg2 as (Any?, Any?) -> Unit,
                    arg4 as String,
                    stateHolder,
                ) {
                    LegalLinkAction(arg1, arg2, arg4, stateHolder as MutableState<Any?>, 2)
                }
                // Rebuilt only when the imprint string or the context changes.
                val onImprintClick = remember(
                    arg7 as String,
                    arg8 as Context,
                ) {
                    LegalOpenAction(arg7, arg8)
                }
                // Builds a LambdaDispatcher from the scope, arg6, arg10 and 8, remembered against
                // the scope and arg10.
                val onPrivacyClick = remember(
                    arg9 as CoroutineScope,
                    arg10 as String,
                ) {
                    LambdaDispatcher(
                        arg9,
                        arg6 as v1_2,
                        arg10,
                        8,
                    )
                }

                // Only termsUrl comes from state here; every callback is one of the remembered
                // wrappers built above.
                UserAccountMenu(
                    termsUrl = termsUrl,
                    onShareToggle = onShareToggle,
                    onContributionsToggle = onContributionsToggle,
                    onAccountToggle = onAccountToggle,
                    onImprintClick = onImprintClick,
                    onPrivacyClick = onPrivacyClick,
                    modifier = modifier,
                )
            }
        }
    }
}
