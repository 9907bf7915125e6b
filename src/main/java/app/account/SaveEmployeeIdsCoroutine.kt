/*
 * Suspending callable that hands the held ID list to the repository's save.
 */
package app.account

private class SaveEmployeeIdsCoroutine(
    private val viewModel: SettingsViewModel,
    private val ids: List<String>
) {
    suspend operator fun invoke() {
        viewModel.repository.saveEmployeeIds(ids)
    }
}
