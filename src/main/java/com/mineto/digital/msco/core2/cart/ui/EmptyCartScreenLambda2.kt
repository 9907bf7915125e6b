/*
 * Preview rendering EmptyCartScreen with a no-op trailing lambda argument.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun EmptyCartScreenLambda2() {
    EmptyCartScreen { }
}
