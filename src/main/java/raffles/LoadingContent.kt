package raffles

import app.ui.loading.LoadingIndicator

internal object LoadingContent : ContentSlot {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Passing null uses the indicator's default appearance.
        LoadingIndicator(null)
    }
}
