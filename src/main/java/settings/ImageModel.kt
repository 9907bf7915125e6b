/*
 * Carries a drawable and its state with scale, transformation, key, crossfade and fromCache, and
 * defines equality and hashing over all seven.
 */
package settings

import android.graphics.drawable.Drawable
import app.memory.CacheKey
import image.Scale

class ImageModel(
    override val drawable: Drawable,
    override val state: ImageState,
    val scale: Scale,
    val transformation: CacheKey?,
    val key: String?,
    val crossfade: Boolean,
    val fromCache: Boolean,
) : ImageModelBase() {

    /**
     * scale is compared by reference while every other property uses equals, so two equal but
     * distinct scale objects make the models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageModel &&
            drawable == other.drawable &&
            state == other.state &&
            scale === other.scale &&
            transformation == other.transformation &&
            key == other.key &&
            crossfade == other.crossfade &&
            fromCache == other.fromCache
    }

    /**
     * Folds the same seven properties in equals order with factor 31; a null transformation or key
     * adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + (transformation?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + crossfade.hashCode()
        result = 31 * result + fromCache.hashCode()
        return result
    }
}
