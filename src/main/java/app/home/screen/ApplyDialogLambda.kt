/*
 * Picks the dialog for an incoming code: none when it is null or already current, otherwise
 * success or error depending on whether checkCode finds its list.
 */
package app.home.screen

class ApplyDialogLambda(private val viewModel: ShoppingListViewModel, private val code: String?) {
    suspend operator fun invoke() {
        viewModel.dialogState.value = if (code != null && code != viewModel.currentCode) {
            if (ShoppingListViewModel.checkCode(viewModel, code)) {
                DialogType.ShowDialog
            } else {
                DialogType.ShowErrorDialog
            }
        } else {
            null
        }
    }
}
