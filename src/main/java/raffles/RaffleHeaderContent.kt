package raffles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppDimens
import app.ui.lambda.IconLambda

internal class RaffleHeaderContent(
    private val kind: Int,
    private val color: Color,
    private val data: Any
) : ContentSlot {
    /**
     * kind 0 treats data as a ClickAction and kind 1 (any non-zero value) as a String; a
     * mismatched pair fails with a ClassCastException at composition time.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                IconButton(
                    onClick = data as ClickAction,
                    content = IconLambda(icon = 1, color = color)
                )
            }

            else -> {
                // Top padding is zero because the close button row sits directly above; side and
                // bottom padding match the item rows so the title lines up with them.
                Text(
                    text = data as String,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimens.contentPadding,
                            top = 0.dp,
                            end = AppDimens.contentPadding,
                            bottom = AppDimens.contentPadding
                        ),
                    color = color,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.a
                )
            }
        }
    }
}
