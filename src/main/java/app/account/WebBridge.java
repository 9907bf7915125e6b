/*
 * Exposes two methods to JavaScript running in a web view. Both launch
 * RefreshLoadingStateCoroutine on the owning account view model's scope, so the deletion-success
 * callback and the logout callback have the same effect.
 */
package app.account;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WebBridge {
    public final AccountViewModel owner;

    public WebBridge(AccountViewModel accountViewModel) {
        this.owner = accountViewModel;
    }

    /**
     * JavaScript interface methods run off the main thread; launching hands the work to the view
     * model's scope instead of doing it here.
     */
    @JavascriptInterface
    public final void accountDeletionRequestSuccessful() {
        AccountViewModel accountViewModel = this.owner;
        accountViewModel.getClass();
        // The coroutine is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshLoadingStateCoroutine(accountViewModel).invoke(continuation));
    }

    @JavascriptInterface
    public final void onAccountLogout() {
        AccountViewModel accountViewModel = this.owner;
        accountViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshLoadingStateCoroutine(accountViewModel).invoke(continuation));
    }
}
