/*
 * Preview rendering RemoveProductDialog with an empty string and two no-op lambdas.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun RemoveProductDialogLambda3() {
    RemoveProductDialog("", {}, { })
}
