package com.mineto.digital.msco.core.networking.site

import com.mineto.digital.msco.core.site.Site

/**
 * Maps network responses to Site objects and keeps only entries that carry every mandatory field.
 */
internal object SiteResponseParser {

  /**
   * Parses a SiteResponse to Site. If needed mandatory field is null it returns 'null'.
   */
  @JvmStatic
  fun parseSiteResponse(siteResponse: SiteResponse): Site? =
    if (siteResponse.id != null &&
      siteResponse.beacons != null &&
      siteResponse.city != null &&
      siteResponse.street != null &&
      siteResponse.name != null) {
      // Optional numeric and flag fields default to zero or false, so a missing distance sorts as
      // nearest.
      Site(
        name = siteResponse.name,
        address = siteResponse.street,
        city = siteResponse.city,
        zipCode = (siteResponse.zipCode ?: ""),
        id = siteResponse.id,
        externalIdentifier = siteResponse.externalIdentifier,
        imageHash = siteResponse.imageHash,

        distance = siteResponse.distanceInMeters ?: 0.0,
        longitude = siteResponse.longitude ?: 0.0,
        latitude = siteResponse.latitude ?: 0.0,
        isNavigationEnabled = siteResponse.isNavigationEnabled ?: false,
        isSelfCheckoutEnabled = siteResponse.isSelfCheckoutEnabled,
        beacons = siteResponse.beacons,
        isCartLimitActive = siteResponse.isCartLimitActive ?: false,
        cartLimit = siteResponse.cartLimit ?: 0
      )
    }
    else {
      // A site without id, beacons, city, street or name is dropped rather than shown with blanks.
      null
    }

  /**
   * Parses a list of SiteResponse to Site. If needed mandatory field is null
   * it is removed from the result list.
   */
  @JvmStatic
  fun parseSiteResponses(
    sites: List<SiteResponse>
  ): List<Site> = sites
    .mapNotNull { parseSiteResponse(it) }
}
