package app.viewmodel

import androidx.compose.runtime.Composable
import app.layout.LayoutScope
import app.loading.ProgressIndicator

// Content passed to ContentLoadingLayout.
val LoadingLayoutContent: @Composable LayoutScope.() -> Unit = {
    ProgressIndicator()
}
