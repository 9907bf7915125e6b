/*
 * Maps a Firestore image to a CouponImage using only its url.
 */
package images

import app.image.CouponImage
import de.tellanex.core.data.common.android.firestore.FirestoreImage

/** Stored image to the app's image; an empty url gives none. */
class ImageMapper {
    fun toImageWrapper(image: FirestoreImage): CouponImage? = image.url.takeIf { it.isNotEmpty() }?.let(::CouponImage)
}
