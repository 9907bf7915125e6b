package de.tellanex.feature.scanandgo.customization.cart

import com.mineto.digital.msco.core.cart.CartWithVouchersAdapter
import com.mineto.digital.msco.core.cart.CartWithVouchersListener
import com.mineto.digital.msco.core.voucher.VoucherLayoutListener

/** The app's cart list: the module's cart with vouchers, as [CustomCartWithVouchersActivity] shows it. */
class CustomCartWithVouchersAdapter(
    cartListener: CartWithVouchersListener,
    productPriceBold: Boolean,
    voucherLayoutListener: VoucherLayoutListener
) : CartWithVouchersAdapter(cartListener, productPriceBold, voucherLayoutListener)
