/*
 * Supplies the content lambda for an AnimatedVisibility: a 20 dp image from a drawable resource
 * with a null content description, marking it as decorative.
 */
package app.ui.category

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object EmptyStateIcon {
    fun getContent(): @Composable (AnimatedVisibilityScope.() -> Unit) = {
        Image(
            painter = painterResource(2131165552),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}
