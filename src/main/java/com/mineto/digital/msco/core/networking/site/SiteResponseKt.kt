@file:JvmName("SiteResponseKt")

package com.mineto.digital.msco.core.networking.site

import android.location.Location

/**
 * Sorts a list of site responses with self checkout enabled sites first,
 * then by distance in ascending order.
 */
fun List<SiteResponse>.sortedByLocation(
  location: Location?
) = sortedWith(kotlin.Comparator { s1, s2 ->
  val compareSelfCheckout = s1.isSelfCheckoutEnabled.compareTo(s2.isSelfCheckoutEnabled) * -1
  // Negating the comparison puts enabled sites (true) before disabled ones, because false sorts
  // before true.
  if (compareSelfCheckout == 0) {
    // Both sites need coordinates; mixing a computed distance with a backend distance would not be
    // comparable.
    if (location != null &&
      s1.location != null && s2.location != null) {
      // distanceTo returns meters as a Float, so both sites are measured against the same caller
      // location.
      val locationA = s1.location!!.distanceTo(location)
      val locationB = s2.location!!.distanceTo(location)
      locationA.compareTo(locationB)
    } else {
      // Without usable coordinates fall back to the distance delivered by the backend
      (s1.distanceInMeters ?: 0.0).compareTo(s2.distanceInMeters ?: 0.0)
    }
  } else {
    compareSelfCheckout
  }
})
