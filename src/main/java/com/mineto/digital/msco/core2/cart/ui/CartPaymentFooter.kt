/*
 * Renders a cart checkout footer: a divider, then a padded column with an optional total-discount
 * row, the discounted total with a VAT note, and a full-width payment button. Every part reads the
 * same CartPaymentFooterState. The loading state keeps both price rows hidden, and the evaluated
 * state reveals them with an animation. The button gets whether the state is evaluated as its
 * third argument. A private preview wraps the footer in MscoTheme with a no-op click handler.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterEvaluatedState
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterLoadingState
import com.mineto.digital.msco.core2.cart.ui.model.CartPaymentFooterState
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun CartPaymentFooter(
    uiState: CartPaymentFooterState,
    onStartPaymentClicked: () -> Unit
) {
    Column {
        HorizontalDivider()
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            TotalDiscount(uiState)
            DiscountedTotalPrice(uiState)
            // The third argument is true only for the evaluated state, so the button's
            // configuration changes with the state and not with the cart contents.
            PrimaryButton(
                onStartPaymentClicked,
                Modifier.fillMaxWidth().padding(top = 8.dp),
                uiState is CartPaymentFooterEvaluatedState
            ) {
                // Both branches show the same label, so the button text stays the same when the
                // state switches between loading and evaluated.
                when (uiState) {
                    CartPaymentFooterLoadingState ->
                        Text("Zur Kassa")
                    is CartPaymentFooterEvaluatedState ->
                        Text("Zur Kassa")
                }
            }
        }
    }
}

@Composable
private fun TotalDiscount(
    uiState: CartPaymentFooterState
) {
    // Shown only when the state is evaluated and carries a discount. The content repeats the check
    // with a safe cast, so nothing is drawn if the state is not evaluated, including while the
    // exit animation runs.
    AnimatedVisibility(
        uiState is CartPaymentFooterEvaluatedState && uiState.totalDiscount != null
    ) {
        (uiState as? CartPaymentFooterEvaluatedState)?.totalDiscount?.let { totalDiscount ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            ) {
                Text(
                    stringResource(R.string.sc_cart_promotion_total_discount),
                    modifier = Modifier.align(Alignment.CenterStart),
                    fontSize = 16.sp
                )
                // Prints the discount text exactly as the state holds it. The label and the value
                // share one full-width Box, pinned to its start and end edges.
                Text(
                    totalDiscount,
                    modifier = Modifier.align(Alignment.CenterEnd),
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Composable
private fun DiscountedTotalPrice(
    uiState: CartPaymentFooterState
) {
    // Visible for any evaluated state. If discountedTotalPrice is null, the let skips the body and
    // the animated area stays empty.
    AnimatedVisibility(
        uiState is CartPaymentFooterEvaluatedState
    ) {
        (uiState as? CartPaymentFooterEvaluatedState)?.discountedTotalPrice?.let { discountedTotalPrice ->
            Column {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "Gesamtsumme:",
                        modifier = Modifier.align(Alignment.CenterStart),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = discountedTotalPrice,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The VAT note sits under the bold total in smaller grey text.
                Text(
                    stringResource(R.string.sc_cart_vat_included),
                    fontSize = 12.sp,
                    color = Color(0xFF676767)
                )
            }
        }
    }
}

/**
 * Takes the state as a parameter, so callers can render either the loading or the evaluated
 * footer.
 */
@Composable
private fun CartPaymentFooterPreview(
    uiState: CartPaymentFooterState
) {
    MscoTheme {
        CartPaymentFooter(
            uiState = uiState,
            onStartPaymentClicked = {}
        )
    }
}
