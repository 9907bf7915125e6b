/*
 * A composable lambda that draws a horizontally padded row holding an animated cart badge followed
 * by a cart icon. The badge receives the same padding and the captured state, and the icon is
 * tinted with the captured content colour.
 */
package app.ui.components

import W.I_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.cart.CartBadge
import w0.R0_2
import w0.a0_2

class IconCardLambda(
    @JvmField val padding: Float,
    @JvmField val enabled: Boolean,
    @JvmField val state: a0_2,
    @JvmField val contentColor: R0_2
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = padding.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(
                visible = !enabled,
                enter = I_2.a(null, null, 15),
                exit = I_2.f(null, null, 15)
            ) {
                CartBadge(padding, state)
            }
            Image(
                painter = painterResource(R.drawable.round_shopping_cart_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(contentColor.value as Color)
            )
        }
    }
}
