/*
 * A composable lambda that takes a z_2 scope and draws a coloured box with a centred title. Both
 * colours are captured as raw Long values and rebuilt as Compose Colors on every invocation.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import d0.z_2

class CardContentLambda(
    @JvmField val title: String,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long
) : @Composable (z_2) -> Unit {

    @Composable
    override fun invoke(scope: z_2) {
        Box(
            modifier = d_2.e(Modifier, 32f, 0f, 2)
                .background(Color(containerColor.toULong())),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = Dimens.textPadding),
                color = Color(contentColor.toULong()),
                style = MaterialTheme.typography.f,
            )
        }
    }
}
