package app.coupon

import androidx.compose.runtime.Composable
import d0.u_2

/**
 * Kept as an object so the loading placeholder lambda is built only once.
 */
object EmptyContentLambda {

    // Shown by ContentLoadingLayout while the content is loading
    val content: @Composable u_2.() -> Unit = {
        SectionHeader(null)
    }
}
