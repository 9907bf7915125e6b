package image

/**
 * Image data that is turned into an Akamai image request URL when it is loaded.
 */
class AkamaiImage(
    uri: String,
    size: ImageSize = ImageSize.Scaled,
    quality: QualityMode = QualityMode.Auto,
) {
    val uri: String = uri
        get() = field

    val size: ImageSize = size

    val quality: QualityMode = quality

    /**
     * Original requests the image without a fit parameter; Scaled fits it to the size the loader
     * resolves.
     */
    sealed interface ImageSize {
        object Original : ImageSize

        object Scaled : ImageSize
    }

    /**
     * Auto picks quality from the coupon tab setting; Fixed values are clamped to 0..100 by the
     * interceptor.
     */
    sealed interface QualityMode {
        object Auto : QualityMode

        class Fixed(
            val quality: Int,
        ) : QualityMode
    }

    /**
     * Prints only the uri, leaving size and quality out of logs.
     */
    override fun toString(): String = "AkamaiImage(uri = $uri)"
}
