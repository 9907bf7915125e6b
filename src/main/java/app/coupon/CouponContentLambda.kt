/*
 * Composable callable that draws the coupon screen from the UiState held in a MutableState and
 * connects the list's callbacks to RewardsViewModel calls, dialog flags and the auth sheet. A root
 * Box reports its layout position to the OverlayState. ContentLoadingLayout chooses between the
 * EmptyContentLambda placeholder and CouponsContent by the isLoading flag. Overlay is composed
 * after the Box with the same OverlayState that the position callbacks feed. Actions that open the
 * sheet call setAndAwait inside coroutines launched on the held scope.
 */
package app.coupon

import Y.F0_2
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.layout.ContentLoadingLayout
import app.overlay.Overlay
import app.overlay.OverlayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t0.k1_2

class CouponContentLambda(
    private val overlayState: OverlayState,
    private val uiState: MutableState<UiState>,
    private val listPadding: PaddingValues,
    private val viewModel: RewardsViewModel,
    private val listState: F0_2,
    private val onTabClick: (String) -> Unit,
    private val scope: CoroutineScope,
    private val sheetStepState: MutableState<AuthStep?>,
    private val sheetState: k1_2,
    private val context: Context,
    private val onActivate: () -> Unit,
    private val showInfoDialog: MutableState<Boolean>,
    private val onBackClick: () -> Unit,
    private val onOpenTerms: () -> Unit,
    private val onOpenHelp: () -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val onFilterClick: (String) -> Unit,
    private val onCouponClick: (String) -> Unit,
    private val showSortDialog: MutableState<Boolean>,
    private val showFilterDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The callback is remembered without keys, so one lambda instance is kept across
        // recompositions; it forwards each root position change to overlayState.
        Box(
            Modifier.onGloballyPositioned(
                remember<(LayoutCoordinates) -> Unit> { { overlayState.onRootPositioned(it) } }
            )
        ) {
            // All values are read from uiState.value, so assigning a new UiState to the
            // MutableState recomposes this block.
            ContentLoadingLayout(
                uiState.value.isLoading,
                EmptyContentLambda.content,
                Modifier.padding(contentPadding)
            ) {
                // Arguments are positional, so their order must match the CouponsContent parameter
                // list. The lambdas here are rebuilt on each recomposition, except the sort and
                // filter dialog openers, which are remembered.
                CouponsContent(
                    uiState.value.coupons,
                    listState,
                    uiState.value.summary,
                    uiState.value.filter,
                    uiState.value.isRefreshing,
                    { onTabClick(it) },
                    { couponId, coordinates ->
                        viewModel.onCouponQuantityIncreaseClick(overlayState, couponId, coordinates)
                    },
                    viewModel::onCouponQuantityDecreaseClick,
                    { scope.launch { setAndAwait(sheetState, sheetStepState, AuthStep.Onboarding) } },
                    { viewModel.onActivateAllClick(context, onActivate) },
                    { scope.launch { viewModel.onRefresh(context) } },
                    { showInfoDialog.value = true },
                    onBackClick,
                    { viewModel.onLegalInfoClick(context, onOpenTerms, onOpenHelp) },
                    {
                        // Both calls run in one coroutine, in order: onRedeemClick gets the
                        // UiState as read when the coroutine runs, and only after it returns does
                        // setAndAwait move the sheet to the Onboarding step.
                        scope.launch {
                            viewModel.onRedeemClick(context, uiState.value)
                            setAndAwait(sheetState, sheetStepState, AuthStep.Onboarding)
                        }
                    },
                    { viewModel.onHelpClick(onOpenHelp) },
                    { viewModel.onSettingsClick(context) },
                    remember { { showSortDialog.value = true } },
                    remember { { showFilterDialog.value = true } },
                    { viewModel.onCategorySelected(it, onCategoryClick) },
                    { onFilterClick(it) },
                    onCouponClick,
                    { couponId, index, coordinates ->
                        viewModel.onCouponShown(overlayState, couponId, index, coordinates)
                    },
                    Modifier.padding(listPadding)
                )
            }
        }
        // Overlay is composed after the Box and shares overlayState with the Box's position
        // callback and the list's quantity and shown callbacks.
        Overlay(overlayState)
    }
}
