/*
 * Hosts the Compose cart screen and routes its user actions. Quantity, keep and remove events go
 * straight to CartViewModel. Opening the scanner, or a payment that succeeds, closes the activity
 * with a result code that CartActivityResultContract reads for the caller.
 */
package com.mineto.digital.msco.core2.cart

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.mineto.digital.msco.core2.cart.ui.CartScreen
import com.mineto.digital.msco.core2.payment.PaymentActivityIntentResult
import com.mineto.digital.msco.core2.payment.PaymentActivityResultContract
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

class CartActivity : ComponentActivity() {
    private val viewModel by viewModels<CartViewModel>()
    /**
     * Registered in a property initializer because an activity result launcher must be registered
     * before the activity is started; any payment result other than success leaves the cart open.
     */
    private val paymentActivityResultLauncher = registerForActivityResult(PaymentActivityResultContract()) {
            paymentActivityIntentResult ->
        when (paymentActivityIntentResult) {
            is PaymentActivityIntentResult.PaymentSuccessResult -> {
                // RESULT_OK is what the caller's contract maps to CartResult.SuccessResult.
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Collecting the state flow makes the screen recompose on each new cart state.
            val uiState by viewModel.uiState.collectAsState()

            MscoTheme {
                CartScreen(
                    uiState = uiState,
                    onDecreaseQuantityClicked = viewModel::onDecreaseQuantityClicked,
                    onIncreaseQuantityClicked = viewModel::onIncreaseQuantityClicked,
                    onRemoveProductClicked = viewModel::onRemoveProductClicked,
                    onKeepProductClicked = viewModel::onKeepProductClicked,
                    onOpenScannerClicked = {
                        setResult(OPEN_SCANNER_RESULT)
                        finish()
                    },
                    onStartPaymentClicked = {
                        paymentActivityResultLauncher.launch(Unit)
                    }
                )
            }
        }
    }

    /**
     * These codes are matched by CartActivityResultContract.parseResult, so they must stay
     * different from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    companion object {
        const val OPEN_SCANNER_RESULT = 2
        const val CART_ACTIVITY_CANNOT_HANDLE_EXIT_DETECTED_STORE_EVENT = 3
    }
}
