/*
 * Signs in through MoreTabRun's signInOnTheMoreTab. Its callback checks that the authorization
 * request uses the S256 code challenge method and that the redirect starts with the expected
 * login-success scheme. The test then waits until the More tab stops showing the not-signed-in
 * text.
 */
package login

import androidx.compose.ui.test.onAllNodesWithText
import app.more.MoreTabRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account login from the More tab: AppAuth's PKCE sign-in against the sign-in service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest : MoreTabRun() {

    @Test
    fun signingInOnTheProvidersPageLogsInWithTheExchangedTokens() {
        signInOnTheMoreTab { request, redirect ->
            assertEquals("S256", request.codeVerifierChallengeMethod)
            assertTrue(redirect.toString().startsWith("example-auth://login-success"))
        }

        // The code is exchanged for tokens: the More tab no longer offers the login.
        waitFor { composeRule.onAllNodesWithText("Noch nicht angemeldet").fetchSemanticsNodes().isEmpty() }
    }
}
