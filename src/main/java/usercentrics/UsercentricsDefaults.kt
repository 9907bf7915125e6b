/*
 * Builds two banner configurations once, when the object is initialized. Both share the compact
 * logo and the default first-layer and second-layer styles. defaultBanner disables the system back
 * button. fallbackBanner keeps the back button and shows a close button on the second layer.
 */
package usercentrics

import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.UsercentricsImage
import de.tellanex.app.R

object UsercentricsDefaults {

    val defaultBanner: BannerSettings

    val fallbackBanner: BannerSettings

    init {

        val generalOverride = GeneralStyleSettings(
            logo = UsercentricsImage.ImageDrawableId(R.drawable.compact_logo)
        )
        val firstOverride = FirstLayerStyleSettings()
        val secondOverride = SecondLayerStyleSettings()

        // copy creates a changed instance, so generalOverride itself stays without
        // disableSystemBackButton for fallbackBanner.
        defaultBanner = BannerSettings(
            generalOverride.copy(
                disableSystemBackButton = true
            ),
            firstOverride,
            secondOverride
        )

        fallbackBanner = BannerSettings(
            generalOverride,
            firstOverride,
            secondOverride.copy(
                showCloseButton = true
            )
        )
    }
}
