/*
 * Returns the card frame that CouponCardFrame calls with the measured upper height: a 4.dp
 * PennyCard shaped by TicketShape(48f, that height), holding the clickable PennyComposable column
 * of both sections.
 */
package app.coupon.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.penny.PennyCard

fun CouponBannerLayout(
    modifier: Modifier,
    containerColor: Color,
    onClick: () -> Unit
): @Composable (Int, @Composable () -> Unit, @Composable () -> Unit) -> Unit =
    { upperHeight, upperContent, lowerContent ->
        PennyCard(
            modifier = modifier,
            shape = TicketShape(48f, upperHeight.toFloat()),
            elevation = 4.dp,
            content = PennyComposable(containerColor, onClick, lowerContent, upperContent)
        )
    }
