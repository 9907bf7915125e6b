/*
 * Signs out through the account repository, holding loggedInFlow true meanwhile and setting
 * reloadFlow once the sign-out succeeds.
 */
package app.account

class RefreshLoadingStateCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend operator fun invoke() {
        viewModel.loggedInFlow.value = true
        try {
            viewModel.repository.signOut()
            viewModel.reloadFlow.value = true
        } finally {
            // This runs even when signOut throws, so a failed sign-out does not leave the flag
            // set.
            viewModel.loggedInFlow.value = false
        }
    }
}
