/*
 * A two-argument function that navigates from its stored back stack entry to ImageZoom, carrying
 * the image URL and cacheKey.key.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import app.core.TaggedDelegate
import app.image.CacheKey
import app.navigation.routes2.ImageZoom

class ImageLoadAction(
    val handler: TaggedDelegate,
    val navEntry: NavBackStackEntry
) : Function2<String, CacheKey, Unit> {

    override fun invoke(imageUrl: String, cacheKey: CacheKey) {
        handler.navigate(navEntry, ImageZoom(imageUrl, cacheKey.key))
    }
}
