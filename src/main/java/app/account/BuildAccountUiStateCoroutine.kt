package app.account

private class BuildAccountUiStateCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend fun build(
        isLoading: Boolean,
        shouldNavigateBack: Boolean
    ): AccountUiState {
        val urlProvider = viewModel.urlProvider
        viewModel.accountStore.load()
        val url = "https://account.shop.example/realms/shop/account"
        val accountUrl = urlProvider.resolveUrl(url)
        return AccountUiState(
            isLoading = isLoading,
            accountUrl = accountUrl,
            shouldNavigateBack = shouldNavigateBack,
            isDebugBuild = isDebugBuild(viewModel.logger)
        )
    }
}
