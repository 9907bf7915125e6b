/*
 * Forwards a login result to the offers view model's login handler.
 */
package app.offers2

import app.login.LoginResult

class SubmitRequestSuspend(
    val viewModel: OffersViewModel,
    val result: LoginResult,
) {
    suspend fun SubmitRequestSuspend() {
        viewModel.loginHandler.handle(result)
    }
}
