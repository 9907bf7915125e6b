package app.account;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelKt;

import async.CoroutineBuilders;

/**
 * Exposed to page scripts; the methods run on a WebView thread, so work is handed to the view
 * model scope.
 */
public final class WebBridge {
    public final AccountViewModel owner;

    public WebBridge(AccountViewModel accountViewModel) {
        this.owner = accountViewModel;
    }

    @JavascriptInterface
    public final void accountDeletionRequestSuccessful() {
        AccountViewModel accountViewModel = this.owner;
        accountViewModel.getClass();
        // The trailing 3 selects the default context and start mode; the coroutine is cancelled
        // when the view model is cleared.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(accountViewModel), null, null, new AccountDeletionCoroutine(accountViewModel, null), 3);
    }

    @JavascriptInterface
    public final void onAccountLogout() {
        AccountViewModel accountViewModel = this.owner;
        accountViewModel.getClass();
        // Logout follows the same path, so both callbacks outlive no view model.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(accountViewModel), null, null, new AccountLogoutCoroutine(accountViewModel, null), 3);
    }
}
