/*
 * A navigation event whose URI navigationEffect opens in a custom tab.
 */
package app.offers2

import android.net.Uri

internal  data class LinkExternal(
    val uri: Uri
) : NavigationEvent
