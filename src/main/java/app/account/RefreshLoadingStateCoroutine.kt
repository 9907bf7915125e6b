package app.account

private class RefreshLoadingStateCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke() {
        viewModel._isLoggedInFlow.value = true
        try {
            viewModel.repository.signOut()
            viewModel._reloadWebViewFlow.value = true
        } finally {
            viewModel._isLoggedInFlow.value = false
        }
    }
}
