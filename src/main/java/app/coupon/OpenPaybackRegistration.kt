/*
 * Shows a localized message with the cached PAYBACK registration URL, then opens that URL in a
 * Custom Tab whose toolbar takes a palette colour. Nothing opens when the setting has no cached
 * URL.
 */
package app.coupon

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import app.util2.CrashLogger
import kotlin.Exception

class OpenPaybackRegistration(
    private val viewModel: RewardsViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        val message = context.getString(R.string.open_payback_registration)
        val url = viewModel.settings.target.getCachedString("url_payback_registration")
        if (url != null) {
            viewModel.messenger.components.host.callback.showMessage(message, url)
        }
        if (url == null) return
        val accentColor = AppColors.paletteColor13
        // toArgb keeps alpha in the top byte, and the OR below sets it to 0xFF, so 0x80123456
        // becomes 0xFF123456.
        val toolbarColor = accentColor.toArgb()
        val builder = CustomTabsIntent.Builder()
        // The toolbar colour is forced to be fully opaque.
        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor or (0xFF shl 24))
                .build()
        )
        val intent = builder.build()
        try {
            intent.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            CrashLogger.log("Could not open Chrome custom tab for URL $url", e)
        }
    }
}
