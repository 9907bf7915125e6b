/*
 * Holds one integer image quality for wifi and one for mobile.
 */
package de.tellanex.core.domain.config.image

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageQuality(
    val wifi: Int,
    val mobile: Int,
)
