/*
 * Holds one info entry: a drawable resource id and optional text.
 */
package app.ui5

import androidx.annotation.DrawableRes

data class InfoSectionItem(
    @DrawableRes val icon: Int,
    val text: String?
)
