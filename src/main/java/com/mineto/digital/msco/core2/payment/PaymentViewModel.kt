/*
 * Runs one checkout payment. On creation it builds a payment request from the detected site, the
 * evaluated cart items and the vouchers, sends it, and shows a code for the cash register. Once a
 * transaction exists, a coroutine polls the payment action every 3 seconds while the screen is
 * resumed, and each response is mapped to a screen state published through uiState. onResume and
 * onPause start and stop that polling, and the init response handler, the lifecycle callbacks and
 * the poller all share isScreenResumed and currentPaymentData. The finish channel tells the screen
 * to close after a cancel, a canceled or failed spot check, or the 30-minute polling budget
 * running out.
 */
package com.mineto.digital.msco.core2.payment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.scanning.ScanRepositoryProvider
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.core2.network.ApiClient
import com.mineto.digital.msco.core2.network.feedback.SendFeedback
import com.mineto.digital.msco.core2.network.payment.CustomerIsInSpotCheckResponse
import com.mineto.digital.msco.core2.network.payment.InitPaymentRequest
import com.mineto.digital.msco.core2.network.payment.OrderPosition
import com.mineto.digital.msco.core2.network.payment.PaymentActionResponse
import com.mineto.digital.msco.core2.network.payment.PaymentCanceledResponse
import com.mineto.digital.msco.core2.network.payment.PaymentErrorResponse
import com.mineto.digital.msco.core2.network.payment.PaymentSuccessResponse
import com.mineto.digital.msco.core2.network.payment.Promotion
import com.mineto.digital.msco.core2.network.payment.SpotCheckFailedResponse
import com.mineto.digital.msco.core2.network.payment.SpotCheckSuccessResponse
import com.mineto.digital.msco.core2.network.payment.WaitForCashRegisterHandoverResponse
import com.mineto.digital.msco.core2.network.payment.WaitForPaymentConfirmationResponse
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterCodeState
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterHint
import com.mineto.digital.msco.core2.payment.ui.model.PaymentErrorState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentLoadingState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentScreenState
import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState
import com.mineto.digital.msco.core2.payment.ui.model.WaitForCashRegisterPaymentState
import com.mineto.digital.msco.core2.payment.ui.model.WaitForSpotCheckState
import com.mineto.digital.msco.core2.util.getCurrentViewModelScope
import com.mineto.digital.msco.util.Error
import com.mineto.digital.msco.util.Result
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.network.response.ErrorStringResource
import com.mineto.digital.msco.util.util.AppInfo
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The optional scope is passed to getCurrentViewModelScope. timeSource supplies the mark taken
 * when the transaction is created, and polling reads that mark to compute how much timeout is
 * left.
 */
internal class PaymentViewModel(
    scope: CoroutineScope? = null,
    private val timeSource: TimeSource = TimeSource.Monotonic,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The time mark is taken once, when the init response arrives, and is never reset. The
     * 30-minute budget therefore spans every pause and resume cycle.
     */
    data class CurrentPaymentData(
        val transactionId: String,
        val discountedTotal: Double,
        val paymentPollingStartTimeMark: TimeMark,
    )

    /**
     * This is null until initPayment succeeds, and it is set back to null after a successful
     * payment or a cancel. Resuming and polling both return early while it is null.
     */
    private var currentPaymentData: CurrentPaymentData? = null
    /**
     * At most one polling job runs at a time. A new job is launched only when this one is null or
     * no longer active.
     */
    private var paymentActionPollingJob: Job? = null
    private var isScreenResumed = false

    private val coroutineScope: CoroutineScope = getCurrentViewModelScope(scope)

    private val _uiState = MutableStateFlow<PaymentScreenState>(PaymentLoadingState)
    internal val uiState: StateFlow<PaymentScreenState> = _uiState.asStateFlow()

    /**
     * This is a rendezvous channel, so send suspends until the screen collects the event. That is
     * why every send is wrapped in a launch.
     */
    private val _finish = Channel<Unit>()
    internal val finish: Flow<Unit> = _finish.receiveAsFlow()

    init {
        val siteId = SiteRepositoryProvider.repository.getDetectedSiteId()
        val cartItems = CartRepositoryProvider.repository.cartEvaluation.value?.value?.cartItems
        val vouchers = VoucherRepositoryProvider.repository.vouchers
        // If either the site id or the cart items are missing, no request is sent and the state
        // stays PaymentLoadingState. A back press then calls cancelPayment, which has no
        // transaction to cancel and only sends finish.
        if (siteId != null && cartItems != null) {
            val request = InitPaymentRequest(
                siteId = siteId,
                promotions = vouchers.map { Promotion(promotionId = it.id) },
                orderPositions = cartItems.map {
                    OrderPosition(
                        quantity = it.quantityInCart,
                        productId = it.productId,
                        scanCode = it.scannedCode?.value,
                    )
                }
            )
            coroutineScope.launch {
                when (val apiResponse = ApiClient.instance.initPayment(request)) {
                    is Success -> {
                        val response = apiResponse.value
                        _uiState.value = CashRegisterCodeState(
                            codeContent = response.transactionId.generateScoCodeWithPrefix(),
                            cashRegisterHint = response.discountedTotal.evaluateCashRegisterHint(),
                            showCloseButton = true
                        )
                        currentPaymentData = CurrentPaymentData(
                            transactionId = response.transactionId,
                            discountedTotal = response.discountedTotal,
                            paymentPollingStartTimeMark = timeSource.markNow()
                        )
                        // Starts polling right away if the screen is resumed, because onResume may
                        // already have run before the response arrived and found no payment data.
                        if (isScreenResumed) {
                            resumePaymentActionPolling()
                        }
                    }

                    is Error -> {
                        // The polling job is never started on this path, because
                        // currentPaymentData stays null.
                        _uiState.value = PaymentErrorState(apiResponse.getUiError())
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        isScreenResumed = true
        // This can run before the init response arrives. In that case resumePaymentActionPolling
        // returns early, and the init handler starts polling later.
        resumePaymentActionPolling()
    }

    override fun onPause(owner: LifecycleOwner) {
        isScreenResumed = false
        // Polling stops while the screen is paused, but the time mark keeps counting toward the
        // 30-minute budget.
        cancelPaymentActionPolling()
    }

    private fun cancelPaymentActionPolling() {
        paymentActionPollingJob?.cancel()
        paymentActionPollingJob = null
    }

    private fun resumePaymentActionPolling() {
        currentPaymentData ?: return
        // This guard keeps the init handler and onResume from starting two polling loops.
        if (paymentActionPollingJob?.isActive == true) return

        paymentActionPollingJob = coroutineScope.launch {
            try {
                val timeout = 30.minutes
                // The remaining budget is 30 minutes minus the time since the mark. For example,
                // resuming 12 minutes after the transaction was created gives an 18-minute
                // timeout. If 30 minutes or more have passed, the timeout is zero or negative, so
                // withTimeout throws at once and the payment is cancelled.
                val elapsedSincePolling = currentPaymentData?.paymentPollingStartTimeMark?.elapsedNow() ?: Duration.ZERO
                withTimeout(timeout - elapsedSincePolling) {
                    while (isActive) {
                        pollCurrentPaymentAction()
                        delay(3.seconds)
                    }
                }
            } catch (_: TimeoutCancellationException) {
                // Only the timeout is caught here. Cancelling the job through onPause raises a
                // plain cancellation, so it does not cancel the payment.
                cancelPayment()
            }
        }
    }

    private suspend fun pollCurrentPaymentAction() {
        // A cancel or success may have cleared the data between ticks, and in that case this tick
        // sends no request.
        val transactionId = currentPaymentData?.transactionId ?: return

        val apiResponse = ApiClient.instance.getPaymentAction(transactionId)

        // When the request fails, the state is left as it is and the next tick tries again 3
        // seconds later.
        if (apiResponse is Success) {
            evaluateCurrentPaymentActionResponse(apiResponse.value)
        } else if (apiResponse is Error) {
            // errors are ignored, polling goes on
        }
    }

    private fun evaluateCurrentPaymentActionResponse(response: PaymentActionResponse) {
        when (response) {
            WaitForPaymentConfirmationResponse -> {
                _uiState.value = WaitForCashRegisterPaymentState
            }

            WaitForCashRegisterHandoverResponse -> {
                // This brings the code back with the hint recomputed from the stored total, using
                // SELF_CHECKOUT as the fallback.
                currentPaymentData?.transactionId?.let { transactionId ->
                    _uiState.value = CashRegisterCodeState(
                        codeContent = transactionId.generateScoCodeWithPrefix(),
                        cashRegisterHint = currentPaymentData?.discountedTotal?.evaluateCashRegisterHint()
                            ?: CashRegisterHint.SELF_CHECKOUT,
                        showCloseButton = true
                    )
                }
            }

            // After a passed spot check the close button is hidden, so onBackButtonPressed ignores
            // back presses in this state.
            SpotCheckSuccessResponse -> {
                currentPaymentData?.transactionId?.let { transactionId ->
                    _uiState.value = CashRegisterCodeState(
                        codeContent = transactionId.generateScoCodeWithPrefix(),
                        cashRegisterHint = CashRegisterHint.SELF_CHECKOUT,
                        showCloseButton = false
                    )
                }
            }

            is PaymentSuccessResponse -> {
                // This branch runs inside the polling job itself. The cancel takes effect at the
                // next suspension, the delay, so the rest of the branch still runs, and clearing
                // currentPaymentData turns any later poll into a no-op.
                cancelPaymentActionPolling()
                currentPaymentData = null
                CartRepositoryProvider.repository.clearCart()
                CartRepositoryProvider.repository.discardPersistedCart()
                VoucherRepositoryProvider.repository.clearVouchers()
                _uiState.value = PaymentSuccessState(
                    exitGateCode = if (MscoSettings.showExitGateCodeInPaymentSuccessScreen) {
                        response.additionalFields.exitGateCode
                    } else {
                        null
                    },
                    userRatingWasSent = false
                )
            }

            // Polling continues, so a later response can replace this error state.
            PaymentErrorResponse -> {
                _uiState.value = PaymentErrorState(
                    uiError = ErrorStringResource(R.string.sc_error_unknown_message),
                )
            }

            // The send is launched so the poller is not blocked until the screen collects the
            // finish event.
            PaymentCanceledResponse, SpotCheckFailedResponse -> {
                coroutineScope.launch {
                    _finish.send(Unit)
                }
            }

            CustomerIsInSpotCheckResponse -> {
                currentPaymentData?.transactionId?.let { transactionId ->
                    _uiState.value = WaitForSpotCheckState(transactionId)
                }
            }
        }
    }

    /**
     * Only the rating and the app metadata are sent; the free-text feedback is always null.
     */
    internal fun sendUserFeedback(rating: Int, appInfo: AppInfo) {
        val feedback = SendFeedback(
            appVersion = appInfo.appVersion,
            buildNumber = appInfo.buildNumber,
            platform = appInfo.platform,
            osVersion = appInfo.osVersion,
            rating = rating,
            feedback = null,
        )
        coroutineScope.launch {
            val result = ApiClient.instance.sendUserFeedback(feedback)
            if (result is Success) {
                // The cast requires the state to still be PaymentSuccessState when the response
                // arrives.
                _uiState.value = (_uiState.value as PaymentSuccessState).copy(userRatingWasSent = true)
            } else if (result is Error) {
                // errors are ignored
            }
        }
    }

    /**
     * The server cancel is requested only when a transaction exists, and its result is not
     * checked. Clearing currentPaymentData before sending finish makes any poll still running
     * return early.
     */
    fun cancelPayment() {
        coroutineScope.launch {
            currentPaymentData?.transactionId?.let { ApiClient.instance.cancelPayment(it) }
            currentPaymentData = null
            _finish.send(Unit)
        }
    }

    /**
     * A back press cancels the payment only while the screen is loading or showing a code with its
     * close button. Every other state ignores it.
     */
    internal fun onBackButtonPressed() {
        when (val state = uiState.value) {
            is CashRegisterCodeState -> {
                if (state.showCloseButton) {
                    cancelPayment()
                }
            }

            PaymentLoadingState -> cancelPayment()
            else -> Unit
        }
    }

    private fun Double.evaluateCashRegisterHint(): CashRegisterHint {
        // A negative total selects CASHIER_OPERATED. For example, -2.5 gives CASHIER_OPERATED,
        // while 0.0 or 12.99 gives one of the self-checkout hints, depending on the scan reminder
        // flag.
        return if (this < 0) {
            CashRegisterHint.CASHIER_OPERATED
        } else if (ScanRepositoryProvider.repository.showReminderToScanProductsAtCashRegister) {
            CashRegisterHint.SELF_CHECKOUT_WITH_SCAN_PRODUCTS_REMINDER
        } else {
            CashRegisterHint.SELF_CHECKOUT
        }
    }

    private fun String.generateScoCodeWithPrefix(): String {
        // the transaction id follows the prefix, left-padded with spaces to 36 characters
        val prefix = "2310"
        // For a 10-character id, 26 spaces are added, giving 4 + 26 + 10 = 40 characters. An id
        // longer than 36 characters gets no padding and is not truncated.
        val spaces = maxOf(36 - this.length, 0)
        val spaceString = " ".repeat(spaces)
        return prefix + spaceString + this
    }
}
