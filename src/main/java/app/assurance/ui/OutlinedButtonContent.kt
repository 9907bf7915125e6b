/*
 * Defines the row content for an outlined cancel button: one Text with the coupon-detail cancel
 * string, styled from n_2.b, t_2.f and the theme's button text size converted to sp.
 */
package app.assurance.ui

import P0.t_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.util.BundleDecoder
import v1.n_2

val OutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        BundleDecoder.stringResource(R.string.coupon_detail_button_cancel),
        fontFamily = n_2.b,
        style = TextStyle(
            color = t_2.f,
            fontSize = BundleDecoder.toSp(AppTheme.buttonText.value.size)
        )
    )
}
