/*
 * Hosts the payment flow as a Compose screen driven by PaymentViewModel: each uiState type maps to
 * exactly one screen, and user actions such as cancel, back and feedback are forwarded to the view
 * model. The view model also observes this activity's lifecycle. Its finish flow closes the
 * activity, and it is collected while the activity is at least started. Screen-view tracking and a
 * payment timer run alongside, and subclasses can react to the success image through
 * onSuccessImageClicked.
 */
package com.mineto.digital.msco.core2.payment

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core2.payment.ui.CashRegisterCodeScreen
import com.mineto.digital.msco.core2.payment.ui.PaymentErrorScreen
import com.mineto.digital.msco.core2.payment.ui.PaymentLoadingScreen
import com.mineto.digital.msco.core2.payment.ui.PaymentSuccessScreen
import com.mineto.digital.msco.core2.payment.ui.WaitForCashRegisterPaymentScreen
import com.mineto.digital.msco.core2.payment.ui.WaitForSpotCheckScreen
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterCodeState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentErrorState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentLoadingState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState
import com.mineto.digital.msco.core2.payment.ui.model.WaitForCashRegisterPaymentState
import com.mineto.digital.msco.core2.payment.ui.model.WaitForSpotCheckState
import com.mineto.digital.msco.core2.ui.components.HideSystemBarsDisposableEffect
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import com.mineto.digital.msco.util.util.AppInfo
import kotlinx.coroutines.launch

open class PaymentActivity : ComponentActivity() {

    /**
     * viewModels keeps the instance in this activity's ViewModelStore, so it survives
     * configuration changes while onCreate runs again for each new activity instance.
     */
    internal val viewModel by viewModels<PaymentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Track.screenView(TrackingEvent.ScreenView.PaymentScreenView.PaymentInit)
        // The timer started here is ended in this file only in the success branch; the cancel and
        // error paths finish without ending it here.
        Track.timerStart(TrackingEvent.Timer.PaymentTime)
        // PaymentViewModel must be a lifecycle observer for this call, and it then receives this
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // An enabled callback replaces the default back behaviour, so pressing back never finishes
        // the activity directly; closing is left to the view model, for example through the finish
        // flow.
        onBackPressedDispatcher.addCallback {
            viewModel.onBackButtonPressed()
        }

        setContent {
            // Each uiState emission recomposes this block; copying it into the local val in the
            // when lets each branch smart-cast it.
            val uiState by viewModel.uiState.collectAsState()
            if (MscoSettings.hideSystemBars) {
                HideSystemBarsDisposableEffect()
            }


            MscoTheme {
                Scaffold { paddingValues ->
                    when (val state = uiState) {
                        // Matched by equality rather than by is, so this state is a single object,
                        // while the other states carry data.
                        PaymentLoadingState -> {
                            PaymentLoadingScreen(
                                onCloseClicked = { viewModel.cancelPayment() },
                                modifier = Modifier.fillMaxSize().padding(paddingValues)
                            )
                        }
                        is CashRegisterCodeState -> {
                            CashRegisterCodeScreen(
                                uiState = state,
                                onCancelButtonClicked = { viewModel.cancelPayment() },
                                modifier = Modifier.fillMaxSize().padding(paddingValues)
                            )
                            // Keyed on Unit, the effect runs once each time this branch enters
                            // composition: if the state leaves CashRegisterCodeState and later
                            // returns, the screen view is tracked again, but a new
                            // CashRegisterCodeState with different data does not re-track it.
                            LaunchedEffect(Unit) {
                                Track.screenView(TrackingEvent.ScreenView.PaymentScreenView.WaitingForCashRegisterHandover)
                            }
                        }
                        is WaitForCashRegisterPaymentState -> {
                            WaitForCashRegisterPaymentScreen(
                                modifier = Modifier.fillMaxSize().padding(paddingValues)
                            )
                            LaunchedEffect(Unit) {
                                Track.screenView(TrackingEvent.ScreenView.PaymentScreenView.CashRegisterHandoverComplete)
                            }
                        }
                        is WaitForSpotCheckState -> {
                            WaitForSpotCheckScreen(
                                uiState = state,
                                modifier = Modifier.fillMaxSize().padding(paddingValues)
                            )
                            LaunchedEffect(Unit) {
                                Track.screenView(TrackingEvent.ScreenView.PaymentScreenView.SpotCheck)
                            }
                        }
                        is PaymentSuccessState -> {
                            // Closing sets RESULT_OK before finishing, and this is the only place
                            // in this file that sets a result; every other finish leaves the
                            // caller with the default canceled result.
                            PaymentSuccessScreen(
                                uiState = state,
                                onFeedbackSelected = { feedback ->
                                    viewModel.sendUserFeedback(feedback, AppInfo.get(applicationContext))
                                    Track.action(TrackingEvent.Action.UserFeedback)
                                },
                                onScreenCloseClicked = {
                                    setResult(RESULT_OK)
                                    finish()
                                },
                                onSuccessImageClicked = {
                                    onSuccessImageClicked()
                                },
                                modifier = Modifier.fillMaxSize().padding(paddingValues),
                            )
                            // The timer end sits inside this effect, so it fires only when the
                            // success screen is composed.
                            LaunchedEffect(Unit) {
                                Track.screenView(TrackingEvent.ScreenView.PaymentScreenView.PaymentSuccess)
                                Track.timerEnd(TrackingEvent.Timer.PaymentTime)
                            }
                        }
                        is PaymentErrorState -> {
                            // No padding modifier is passed here, unlike the other screens, and
                            // dismissing the error finishes the activity without setting a result.
                            PaymentErrorScreen(
                                uiState = state,
                                onErrorDismissed = { finish() },
                            )
                        }
                    }
                }
            }
        }

        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // restarts it when the activity is started again, so finish() is only called from a
        // visible activity.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finish.collect {
                    finish()
                }
            }
        }
    }

    // Hook for subclasses; does nothing by default.
    open fun onSuccessImageClicked() {
    }
}
