/*
 * Pairs a raffle view with a won prize template, which is null when absent.
 */
package app.prize

data class RaffleClientResult(
    val raffleClient        : RaffleClient,
    val wonPrizeTemplate    : WonPrizeTemplate?
)
