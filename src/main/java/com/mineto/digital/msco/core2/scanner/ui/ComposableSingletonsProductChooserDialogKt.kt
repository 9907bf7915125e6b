/*
 * Holds fixed composable lambdas for the product chooser: the add-to-cart button label and a
 * preview of ProductChooserDialog with sample products and callbacks that do nothing.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.product.detail.ProductDetail

internal object ComposableSingletonsProductChooserDialogKt {
  /**
   * Used as button content in a RowScope; the label is read from a string resource, so it follows
   * the app's locale.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.sc_scan_choose_product_add_to_cart_button),
    )
  }

  /**
   * Both callbacks ignore their input, so in the preview a click has no effect.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
        ProductChooserDialog(
          products = ProductDetailPreviewData.products,
          onCancelClicked = { },
          onAddToCartClicked = { _: ProductDetail -> },
        )
      }
}
