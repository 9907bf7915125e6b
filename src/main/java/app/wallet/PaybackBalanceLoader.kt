/*
 * Takes one snapshot of the wallet from the view model's source, formats its three point counts
 * with the default locale's number format, and publishes them to balanceState as Data.
 */
package app.wallet

import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.firstOrNull
import java.text.NumberFormat

class PaybackBalanceLoader(private val viewModel: NotificationViewModel) {

    suspend fun load() {
        // firstOrNull waits only for the first emission; an empty completed flow and a null first
        // item both end in the error branch.
        val paybackWalletData = viewModel.source.observeWallet().firstOrNull()

        val numberInstance = NumberFormat.getNumberInstance()
        if (paybackWalletData != null) {
            viewModel.balanceState.value = Data(
                numberInstance.format(paybackWalletData.totalPoints),
                numberInstance.format(paybackWalletData.availablePoints),
                numberInstance.format(paybackWalletData.blockedPoints),
            )
        } else {
            // On this path balanceState keeps whatever value it held before.
            Logger.e {
                "Couldn't retrieve payback wallet"
            }
        }
    }
}
