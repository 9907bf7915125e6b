package app.haptic

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.components2.LoadingIndicator

// Loading slot content for ContentLoadingLayout
val contentLoadingIndicator: @Composable BoxScope.() -> Unit = {
    LoadingIndicator()
}
