package app.ui.card

/**
 * Selects a market for the list and tracks the selection.
 */
class MarketSelectionJob(
    private val viewModel: ListDetailViewModel,
    private val marketId: String,
    private val listId: String
) {
    /**
     * The sync call is awaited, so tracking is recorded only after sync returns and not if it
     * throws.
     */
    suspend operator fun invoke() {
        viewModel.syncUseCase.sync(
            criticalSingleSelect = true,
            listId = listId
        )

        viewModel.appContainer.tracking.trackers.market.trackSelectMarket(marketId)
    }
}
