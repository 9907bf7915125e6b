package app.catalog.media

/** The image urls of a product, in display order. */
data class ImageGallery(val urls: List<String>)
