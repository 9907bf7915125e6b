/*
 * Fixed shopapp deep-link URIs, each parsed once when the object first initializes.
 */
package app.raffle2

import android.net.Uri

object DeepLinks {
    val offersUri: Uri = Uri.parse("shopapp://app/offers")
    val couponsUri: Uri = Uri.parse("shopapp://app/coupons")
    val benefitsOnboardingUri: Uri = Uri.parse("shopapp://app/benefitsOnboarding")
    val shoppingListUri: Uri = Uri.parse("shopapp://app/shoppinglist")
    val couponCodeUri: Uri = Uri.parse("shopapp://app/coupons/code")
    val moreUri: Uri = Uri.parse("shopapp://app/more")

    val HOME: Uri = Uri.parse("shopapp://app")
    /**
     * The uppercase constants reuse the same Uri instances as their lowercase counterparts; HOME
     * and RAFFLES have no lowercase version, and the onboarding and coupon-code links have no
     * uppercase alias.
     */
    val OFFERS: Uri = offersUri
    val COUPONS: Uri = couponsUri
    val RAFFLES: Uri = Uri.parse("shopapp://app/raffles")
    val SHOPPING_LIST: Uri = shoppingListUri
    val MORE: Uri = moreUri
}
