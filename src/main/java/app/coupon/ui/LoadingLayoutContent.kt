package app.coupon.ui

import androidx.compose.runtime.Composable
import app.coupon.components.LoadingPlaceholder
import app.libraries.LayoutScope
import app.libraries.ProgressIndicator

/** Loading layout content showing the loading placeholder. */
internal val loadingPlaceholderContent: @Composable LayoutScope.() -> Unit = {
    LoadingPlaceholder(null)
}

/** Loading layout content showing a progress indicator. */
internal val progressIndicatorContent: @Composable LayoutScope.() -> Unit = {
    ProgressIndicator()
}
