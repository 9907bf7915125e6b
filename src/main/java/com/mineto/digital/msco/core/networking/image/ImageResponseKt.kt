/*
 * Maps an ImageResponse's three URL strings to Uris with Uri.parse.
 */
@file:JvmName("ImageResponseKt")

package com.mineto.digital.msco.core.networking.image

import android.net.Uri

fun ImageResponse.toImageUris(): ImageUris {
    return ImageUris(
        Uri.parse(iconImageUrl),
        Uri.parse(thumbnailImageUrl),
        Uri.parse(detailImageUrl))
}
