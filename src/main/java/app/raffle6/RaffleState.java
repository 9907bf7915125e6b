/*
 * ViewModel carrying a mutable Raffle and WonPrizeTemplate; both public fields start null.
 */
package app.raffle6;

import androidx.lifecycle.ViewModel;

import app.prize.Raffle;
import app.prize.WonPrizeTemplate;

public final class RaffleState extends ViewModel {
    public Raffle state;
    public WonPrizeTemplate events;
}
