/*
 * Builds the raffle screen from one class whose type picks one of three nested composable slots.
 * The outer slot (any type other than 0 or 1) draws the auth layout inside the scaffold padding
 * and passes a type 1 instance as its content. That instance draws a content loading layout and
 * passes a type 0 instance, which draws the list body. Every level reads the shared stateFlow
 * value and forwards the same callbacks, so all nested slots work on one state.
 */
package app.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.prize3.AuthLayout
import app.raffle2.BenefitsNavGraphBuilder
import app.result2.ErrorResult
import app.result2.LoadingResult
import app.result2.SuccessResult
import indicators.LoadingIndicator
import loading.ContentLoadingLayout

/**
 * Content slots of the raffle screen. [type] 0 is the body of the loading layout,
 * 1 the loading layout inside the auth layout, anything else the auth layout inside the scaffold.
 */
class RaffleScreenContent(
    private val type: Int,
    private val scaffoldPadding: PaddingValues,
    private val stateFlow: MutableState<RaffleUiState>,
    private val promotionCodeState: MutableState<String>,
    private val googleSignInHelper: (String) -> Unit,
    private val loginCoordinator: HomeViewModel,
    private val onSignOutSuccess: (String) -> Unit,
    private val onSignOutFailed: (String) -> Unit,
    private val onShowArticleSheet: (String) -> Unit,
    private val onNavigateToMissions: (String) -> Unit
) : (Any?, Composer, Int) -> Unit {

    /**
     * The type decides how scope is cast: type 0 treats it as a BoxScope when the mission state is
     * a success, the outer slot treats it as PaddingValues, and type 1 ignores it. A scope of
     * another kind makes that cast throw.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                // Body of the loading layout
                val uiState = stateFlow.value
                val rememberedMissionState = uiState.missionState
                // Loading draws nothing here, because the surrounding loading layout is driven by
                // the isLoading of this same missionState. An error draws a loading indicator in
                // place of the list.
                when (rememberedMissionState) {
                    is LoadingResult -> { /* nothing to draw */ }
                    is ErrorResult -> {
                        LoadingIndicator()
                    }
                    is SuccessResult -> {
                        val coupons = with(scope as BoxScope) { Modifier.matchParentSize() }
                        // The builder is keyed on the mission result and the callbacks, so it is
                        // rebuilt only when one of them changes identity. promotionCodeState is
                        // passed to it but is not a key, so a new holder on its own does not
                        // rebuild it.
                        val rememberedLambda = remember(
                            stateFlow, googleSignInHelper, loginCoordinator,
                            onSignOutSuccess, onSignOutFailed,
                            rememberedMissionState, onShowArticleSheet, onNavigateToMissions
                        ) {
                            BenefitsNavGraphBuilder(
                                rememberedMissionState, loginCoordinator, onShowArticleSheet,
                                onNavigateToMissions, stateFlow, googleSignInHelper,
                                promotionCodeState, onSignOutSuccess, onSignOutFailed
                            )
                        }
                        // The list fills the parent box through matchParentSize and applies the
                        // scaffold padding as content padding, not as outer padding.
                        LazyColumn(
                            modifier = coupons,
                            contentPadding = scaffoldPadding,
                            content = rememberedLambda
                        )
                    }
                }
            }
            // Passes the mission state's isLoading flag, and a type 0 instance built from the same
            // fields as its content.
            1 -> {
                // Loading layout that wraps the body
                ContentLoadingLayout(
                    stateFlow.value.missionState.isLoading(),
                    ComposableLambdas.LAMBDA_3,
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                    content = RaffleScreenContent(
                        0, scaffoldPadding, stateFlow, promotionCodeState,
                        googleSignInHelper, loginCoordinator, onSignOutSuccess,
                        onSignOutFailed, onShowArticleSheet, onNavigateToMissions
                    )
                )
            }
            else -> {
                // Auth layout inside the scaffold padding
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(scope as PaddingValues)
                val snackbarState = stateFlow.value.authState
                // These view model references are remembered per loginCoordinator, so AuthLayout
                // gets the same callback objects across recompositions while the view model stays
                // the same.
                val onDismiss = remember(loginCoordinator) { loginCoordinator::onConfirmAuthErrorDialog }
                val onAuthSuccess = remember(loginCoordinator) { loginCoordinator::onAuthRequestResult }
                val onAuthFailed = remember(loginCoordinator) { loginCoordinator::onBeforeSignIn }
                AuthLayout(
                    snackbarState, ComposableLambdas.LAMBDA_2, onDismiss, onAuthSuccess,
                    modifier,
                    onBeforeSignIn = onAuthFailed,
                    content = RaffleScreenContent(
                        1, scaffoldPadding, stateFlow, promotionCodeState,
                        googleSignInHelper, loginCoordinator, onSignOutSuccess,
                        onSignOutFailed, onShowArticleSheet, onNavigateToMissions
                    )
                )
            }
        }
    }
}
