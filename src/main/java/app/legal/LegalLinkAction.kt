/*
 * Click action for one legal section. It tells the view model which document opened, then reads
 * the current UiState and passes title and that section's URL to onNavigate. Section 0 is terms, 1
 * is imprint and any other value is privacy.
 */
package app.legal

import androidx.compose.runtime.State
import documents.LegalDocument as LegalSection

class LegalLinkAction(
    private val viewModel: LegalLinksViewModel,
    private val onNavigate: (String, String) -> Unit,
    private val title: String,
    uiStateDelegate: State<*>,
    private val section: Int
) : () -> Unit {
    private val uiStateDelegate: State<*> = uiStateDelegate

    override fun invoke() {
        when (section) {
            0 -> {
                viewModel.openLegalDocument(LegalSection.Terms)
                // Reading the state here, at click time, gives the latest URL; the cast throws if
                // the holder's value is not a UiState.
                val state = uiStateDelegate.value as UiState
                onNavigate(title, state.termsUrl)
            }
            1 -> {
                viewModel.openLegalDocument(LegalSection.Imprint)
                val state = uiStateDelegate.value as UiState
                onNavigate(title, state.imprintUrl)
            }
            else -> {
                viewModel.openLegalDocument(LegalSection.Privacy)
                val state = uiStateDelegate.value as UiState
                onNavigate(title, state.privacyUrl)
            }
        }
    }
}
