/*
 * Icon, thumbnail and detail image Uris, as built by toImageUris.
 */
package com.mineto.digital.msco.core.networking.image

import android.net.Uri

data class ImageUris(
        val icon: Uri,
        val thumbnail: Uri,
        val detail: Uri
)
