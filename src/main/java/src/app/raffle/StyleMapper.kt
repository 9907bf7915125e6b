/*
 * Copies a Firestore style into the app's Style, carrying the background start and end colors and
 * the font color over unchanged.
 */
package app.raffle

import app.prize.BackgroundColors
import app.prize.Style
import de.tellanex.core.data.raffle.android.model.FirestoreStyle

object StyleMapper {

    fun toStyle(from: FirestoreStyle) = Style(
        backgroundColors = BackgroundColors(
            startColor = from.backgroundColors.startColor,
            endColor = from.backgroundColors.endColor
        ),
        fontColor = from.fontColor,
    )
}
