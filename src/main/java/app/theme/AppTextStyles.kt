/*
 * Holds the app's Material Shapes, whose small corner size comes from AppDimens.cornerRadius.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

object AppTextStyles {
    /**
     * The app's shapes, built once at class load: small corners of the corner radius, the other
     * sizes Material's.
     */
    val headlineStyle = Shapes(small = RoundedCornerShape(AppDimens.cornerRadius))
}
