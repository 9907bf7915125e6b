/*
 * Displays one cart item with its image, title, price, quantity control and indicators that depend
 * on its state. bindProduct first hides every state-dependent view and then shows only those that
 * match the product's resolution state. Quantity clicks and the remove button are passed to the
 * listener given through setCartQuantityListener; while no listener is set, those clicks reach
 * nothing. After each binding, click or quantity update, the right padding of the title and price
 * is worked out again from the quantity control's current width.
 */
package com.mineto.digital.msco.core.views.list_items

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutAddToCartItemBinding
import com.mineto.digital.msco.core.support.extensions.loadProductImage
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayout
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayoutListener
import com.mineto.digital.msco.core.views.quantity.QuantityButton
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

internal class DefaultAddToCartProductLayout: ConstraintLayout, AddToCartProductLayout {

    /**
     * Property initializers run before the constructor body, so binding already exists when the
     * constructor wires up its views.
     */
    private val binding = MscoLayoutAddToCartItemBinding.inflate(LayoutInflater.from(context), this)

    private val defaultPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.sc_default_padding)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding.laciAgeRestrictionImg.setMscoImage(MscoImage.AGE_RESTRICTION_BADGE)
        clipChildren = false
        clipToPadding = false
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)

        // Each click is passed on together with the product image view, and the padding is
        // refreshed at once because the quantity control's width can change with the count.
        binding.laciCartQuantityLyt.quantityButtonListener = object: QuantityButton.QuantityButtonListener {
            override fun onDecreaseClick() {
                cartQuantityLayoutListener?.onDecreaseClick(binding.laciIconImg)
                updateBaseLayoutPadding(false)
            }

            override fun onIncreaseClick() {
                cartQuantityLayoutListener?.onIncreaseClick(binding.laciIconImg, null, binding.laciCartQuantityLyt)
                updateBaseLayoutPadding(false)
            }
        }
        binding.laciRemoveBtn.setOnClickListener {
            cartQuantityLayoutListener?.onRemove()
        }
    }

    private var cartQuantityLayoutListener: CartQuantityLayoutListener? = null

    // Keeps title and price clear of the quantity button on the right.
    private fun updateBaseLayoutPadding(animated: Boolean) {
        // Example: a quantity control 120 px wide with a 16 px default padding gives 136 px of
        // right padding; a duration of zero applies it at once.
        AdditiveAnimator()
            .targets(binding.laciTitleTxt, binding.laciPriceTxt)
            .setDuration(if (animated) 300L else 0L)
            .rightPadding(binding.laciCartQuantityLyt.currentWidth.toInt() + defaultPadding)
            .start()
    }

    override fun getView(): View = this

    override fun bindProduct(productData: AddToCartProductLayoutData) {
        val uiProduct = productData.uiProductWithQuantity

        binding.laciIconImg.loadProductImage(uiProduct.mainImage?.thumbnail)
        // Blank or whitespace-only names fall back to a generic unknown-product string.
        binding.laciTitleTxt.text = uiProduct.productName.ifBlank {
            resources.getString(R.string.sc_cart_unknown_product)
        }
        // The price is cleared so a recycled row does not keep an earlier one; only the RESOLVED
        // branch sets it again.
        binding.laciPriceTxt.text = null

        binding.laciCartQuantityLyt.setup(uiProduct, false, productData.quantityMode)

        // Every state-dependent view starts hidden, so each branch below only has to turn on what
        // its state needs.
        binding.laciCartQuantityLyt.setVisibility(GONE)
        binding.laciRemoveBtn.setVisibility(GONE)
        binding.laciLoadingPb.setVisibility(GONE)
        binding.laciOfflineLyt.setVisibility(GONE)
        binding.laciAgeRestrictionImg.setVisibility(if (uiProduct.ageRestricted) VISIBLE else GONE)

        // In ERROR the quantity control stays hidden and only the remove button shows; any state
        // not listed leaves all of these views hidden.
        when(uiProduct.resolutionState) {
            ResolutionState.LOADING -> {
                binding.laciCartQuantityLyt.setVisibility(VISIBLE)
                binding.laciLoadingPb.setVisibility(VISIBLE)
            }
            ResolutionState.RESOLVED -> {
                binding.laciCartQuantityLyt.setVisibility(VISIBLE)
                // A null price is formatted as 0.0, with a reference price of 0.0.
                binding.laciPriceTxt.text = PriceFormatter.formatPricesAndStyle(uiProduct.price ?: 0.0, 0.0, productData.emphasizeSingleItemPrice)
            }
            ResolutionState.NOT_RESOLVED -> {
                binding.laciCartQuantityLyt.setVisibility(VISIBLE)
                binding.laciOfflineLyt.setVisibility(VISIBLE)
            }
            ResolutionState.ERROR -> {
                binding.laciRemoveBtn.setVisibility(VISIBLE)
            }
            else -> {}
        }

        updateBaseLayoutPadding(false)

    }

    override fun setCartQuantityListener(layoutListener: CartQuantityLayoutListener) {
        cartQuantityLayoutListener = layoutListener
    }

    override fun setCustomerLoyaltyBadge(badgeText: String?) {
        // A null text hides the badge; any other text, even an empty one, shows it.
        if (badgeText == null) {
            binding.customerLoyaltyBadge.visibility = GONE
        } else {
            binding.customerLoyaltyBadge.visibility = VISIBLE

            // When this setting is off, the badge's compound drawables are cleared before the text
            // is set.
            if (!MscoSettings.showCustomerLoyaltyCartItemBadgeIcon) {
                binding.customerLoyaltyBadge.setCompoundDrawablesRelative(null, null, null, null)
            }

            binding.customerLoyaltyBadge.text = badgeText
        }
    }

    override fun updatePrice(price: Double, referencePrice: Double?, emphasizeSingleItemPrice: Boolean) {
        // A null reference price is given to the formatter as 0.0.
        binding.laciPriceTxt.text = PriceFormatter.formatPricesAndStyle(price, referencePrice ?: 0.0, emphasizeSingleItemPrice)
    }

    override fun updateQuantity(quantity: Int, animated: Boolean) {
        binding.laciCartQuantityLyt.setQuantity(quantity, animated)
        // The padding uses the same animated flag as the quantity change.
        updateBaseLayoutPadding(animated)
    }

    override fun getQuantityLayout(): CartQuantityLayout
        = binding.laciCartQuantityLyt
}
