/*
 * Shows an indeterminate circular progress indicator; its RowScope receiver limits calls to
 * row-scoped content lambdas.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CartPaymentFooterLambda1() {
    CircularProgressIndicator()
}
