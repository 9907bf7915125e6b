/*
 * Builds a geo: URI from a store's coordinates or its address text and starts a view intent for
 * it. When no app handles that intent, it retries with a maps web search in a browser.
 */
package com.mineto.digital.msco.util.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a store's position in a maps app, or the maps web page where no app takes it. */
object BrowseUriUtils {
    @JvmStatic
    fun openUrlInGMaps(context: Context, street: String?, city: String?, latitude: Double?, longitude: Double?) {
        // Null parts are dropped, so when both are null the query is empty.
        val query = listOfNotNull(street, city).joinToString(", ")
        val uri = if (latitude != null && longitude != null) {
            // With coordinates, the pin label goes in parentheses after them; for example, 52.5
            // and 13.4 give geo:52.5,13.4?q= followed by the encoded 52.5,13.4(label).
            Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode("$latitude,$longitude($query)"))
        } else {
            // Without both coordinates, 0,0 with a query asks the maps app to search for the
            // address text.
            Uri.parse("geo:0,0?q=" + Uri.encode(query))
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // The browser fallback searches only the address text, not the coordinates; a second
            // ActivityNotFoundException is not caught and reaches the caller.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(query)))
            )
        }
    }
}
