/*
 * When invoked, signs out through the settings view model's settings object.
 */
package app.account

class RefreshAuthStateCoroutine(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.settings.signOut()
    }
}
