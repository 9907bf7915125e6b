// Stand-in for the Usercentrics consent SDK's banner (not served here): a plain dialog that
// accepts or denies all services; closing it without a choice answers null.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes

sealed class UsercentricsImage {
    data class ImageDrawableId(@DrawableRes val drawableId: Int) : UsercentricsImage()
    data class ImageUrl(val imageUrl: String) : UsercentricsImage()
}

data class GeneralStyleSettings(
    val logo: UsercentricsImage? = null,
    val disableSystemBackButton: Boolean? = null,
)

data class FirstLayerStyleSettings(
    val headerImage: UsercentricsImage? = null,
)

data class SecondLayerStyleSettings(
    val showCloseButton: Boolean? = null,
)

data class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings? = null,
    val firstLayerStyleSettings: FirstLayerStyleSettings? = null,
    val secondLayerStyleSettings: SecondLayerStyleSettings? = null,
)

class UsercentricsBanner(private val context: Context, private val settings: BannerSettings? = null) {
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show("Datenschutz-Einstellungen", callback)

    /**
     * Shows the same accept-or-deny dialog as the first layer, whereas the SDK's second layer
     * offers a choice for each service.
     */
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = show("Dienste und Einwilligungen", callback)

    private fun show(title: String, callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val sdk = Usercentrics.getInstance()
        var answered = false
        val answer = { response: UsercentricsConsentUserResponse? ->
            if (!answered) {
                answered = true
                callback(response)
            }
        }
        // Only disableSystemBackButton is honored here; logo, header image and close button are
        // ignored, though the SDK's banner shows them.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(sdk.getConsents().joinToString("\n") { it.dataProcessor })
            .setCancelable(settings?.generalStyleSettings?.disableSystemBackButton != true)
            .setPositiveButton("Alle akzeptieren") { _, _ ->
                answer(sdk.decide(UsercentricsUserInteraction.ACCEPT_ALL, sdk.getConsents().associate { it.templateId to true }))
            }
            .setNegativeButton("Ablehnen") { _, _ ->
                answer(sdk.decide(UsercentricsUserInteraction.DENY_ALL, sdk.getConsents().associate { it.templateId to false }))
            }
            .setOnDismissListener { answer(null) }
            .show()
    }
}
