/*
 * Immutable value holding one banner's text, image, deep link, audience, cancel flag and nullable
 * validity window, regions, raffle and colors.
 */
package app.banner

import java.time.Instant

/**
 * As a data class, equality, hashing and copy() compare all fourteen properties.
 */
data class Banner(
    val uuid: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val deepLink: String,
    val targetAudience: String,
    val cancellable: Boolean,
    val validFrom: Instant?,
    val validUntil: Instant?,
    val regions: List<String>?,
    val raffleId: String?,
    val titleColor: String?,
    val subtitleColor: String?,
    val backgroundImageurl: String?,
)
