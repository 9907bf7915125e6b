/*
 * Renders the sc_cart_pay string resource as Text, resolved for the current locale; callable only
 * within a RowScope.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mineto.digital.msco.core.R

@Composable
internal fun RowScope.CartPaymentFooterLambda2() {
    Text(stringResource(R.string.sc_cart_pay))
}
