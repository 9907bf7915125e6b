/*
 * A composable lambda object that, when invoked, draws a Box padded on all sides by the captured
 * padding in dp and centres a StatusButton in it, with ActionButtonContent.content as the button's
 * content.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.controls.Buttons

class ActionButtonLambda(
    @JvmField val variant: Int,
    @JvmField val padding: Float
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.padding(padding.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The first argument is true only when variant is exactly 1; any other value,
            // including 0, passes false.
            Buttons.StatusButton(
                variant == 1,
                null,
                null,
                "button",
                ActionButtonContent.content
            )
        }
    }
}
