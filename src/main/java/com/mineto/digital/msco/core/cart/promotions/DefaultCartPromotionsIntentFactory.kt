/*
 * Default CartPromotionsIntentFactory that hands off to CartPromotionsActivity.createIntent, so
 * callers get the same extra key and array format.
 */
package com.mineto.digital.msco.core.cart.promotions

import android.content.Context
import android.content.Intent
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse

class DefaultCartPromotionsIntentFactory : CartPromotionsIntentFactory {

    override fun createIntent(context: Context, promotions: List<PromotionResponse>): Intent {
        return CartPromotionsActivity.createIntent(context, promotions)
    }
}
