/*
 * Releases the resources of one view model when disposed, and kind chooses which cast and cleanup
 * run. Most cases call dispose on a single dependency held by the target. Kind 3 also cancels and
 * clears the home view model's two pending jobs.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import app.auth3.AuthSessionManager;
import app.auth4.LoyaltyViewModel;
import app.home.HomeViewModel;
import app.offers2.RaffleViewModel;
import app.raffle.signin.RaffleSignInViewModel;
import app.shopping.ui.ShoppingViewModel;

import disposal.Disposable;
import disposal.Registry;

import kotlinx.coroutines.Job;

public final class DisposableAction implements Disposable {
    // Selects which view model type the target is and what to release.
    public final int kind;
    public final ViewModel target;

    public DisposableAction(Registry registry, ViewModel viewModel, int i) {
        this.kind = i;
        this.target = viewModel;
    }

    @Override
    public final void dispose() {
        // kind must match the target's real class or the cast throws ClassCastException; any value
        // other than 0 to 5 falls to the raffle sign-in case.
        switch (this.kind) {
            case 0:
                ((AccountViewModel) this.target).repository.dispose();
                return;
            case 1:
                ((SettingsViewModel) this.target).settings.dispose();
                return;
            case 2:
                ((LoyaltyViewModel) this.target).loyaltyRepository.dispose();
                return;
            case 3:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.settings.dispose();
                Job job = homeViewModel.pendingAction;
                if (job != null) {
                    job.cancel(null);
                }
                // The field is nulled after cancelling, so a later dispose finds null and skips
                // the cancel.
                homeViewModel.pendingAction = null;
                Job job2 = homeViewModel.pendingEvent;
                if (job2 != null) {
                    job2.cancel(null);
                }
                homeViewModel.pendingEvent = null;
                return;
            case 4:
                ((RaffleViewModel) this.target).productRecalls.dispose();
                return;
            case 5:
                ((AuthSessionManager) ((ShoppingViewModel) this.target).dependencies.authSession).dispose();
                return;
            default:
                ((RaffleSignInViewModel) this.target).authRepository.dispose();
                return;
        }
    }
}
