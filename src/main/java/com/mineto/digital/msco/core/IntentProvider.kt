/*
 * Keeps one launch Intent per Type in a process-wide map, alongside swappable factories for
 * product, cart promotions and voucher details intents. initializeDefaults maps each Type to an
 * Intent for its core activity, setIntent can replace an entry, and getIntent returns the stored
 * Intent, so a Type must be stored before it is read.
 */
package com.mineto.digital.msco.core

import android.content.Context
import android.content.Intent
import com.mineto.digital.msco.core.cart.CartWithVouchersActivity
import com.mineto.digital.msco.core.cart.promotions.CartPromotionsIntentFactory
import com.mineto.digital.msco.core.cart.promotions.DefaultCartPromotionsIntentFactory
import com.mineto.digital.msco.core.product.DefaultProductIntentFactory
import com.mineto.digital.msco.core.product.ProductIntentFactory
import com.mineto.digital.msco.core.site.SiteActivity
import com.mineto.digital.msco.core.voucher.VoucherActivity
import com.mineto.digital.msco.core.voucher.details.DefaultVoucherDetailsIntentFactory
import com.mineto.digital.msco.core.voucher.details.VoucherDetailsIntentFactory
import com.mineto.digital.msco.util.util.mutableLazy

/**
 * Holds references to [Intent]s that should be launched from outside the core module.
 */
object IntentProvider {

    /**
     * Shared by all callers for the whole process; entries stay until overwritten, since nothing
     * removes them.
     */
    private val intentMap: MutableMap<Type, Intent> = mutableMapOf()

    /**
     * Supported intent types
     */
    enum class Type {
        CART,
        SITE,
        VOUCHER
    }

    /**
     * Factory that creates product intents.
     */
    @JvmStatic
    internal var productIntentFactory: ProductIntentFactory by mutableLazy { DefaultProductIntentFactory() }

    /**
     * Factory that creates cart promotions intents.
     */
    @JvmStatic
    internal var cartPromotionsIntentFactory: CartPromotionsIntentFactory
            by mutableLazy { DefaultCartPromotionsIntentFactory() }

    /**
     * Factory that creates voucher details intents.
     */
    @JvmStatic
    internal var voucherDetailsIntentFactory: VoucherDetailsIntentFactory
            by mutableLazy { DefaultVoucherDetailsIntentFactory() }

    @JvmStatic
    fun getIntent(type: Type): Intent {
        // Throws NullPointerException when the Type was never stored, e.g. getIntent(CART) before
        // initializeDefaults or setIntent.
        return intentMap[type]!!
    }

    @JvmStatic
    fun setIntent(type: Type, intent: Intent) {
        intentMap[type] = intent
    }

    /**
     * Overwrites all three entries, so calling it after setIntent discards any custom intents.
     */
    internal fun initializeDefaults(context: Context) {
        intentMap[Type.CART] = Intent(context, CartWithVouchersActivity::class.java)
        intentMap[Type.SITE] = Intent(context, SiteActivity::class.java)
        intentMap[Type.VOUCHER] = Intent(context, VoucherActivity::class.java)
    }
}
