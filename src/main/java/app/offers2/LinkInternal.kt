/*
 * A navigation event whose URI navigationEffect hands to the internal-link callback.
 */
package app.offers2

import android.net.Uri

internal  data class LinkInternal(
    val uri: Uri
) : NavigationEvent
