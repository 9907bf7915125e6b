/*
 * Feeds a RecyclerView with evaluated cart items, followed by a single loyalty footer row whenever
 * loyalty totals are set. setEvaluatedCartItems replaces the data and decides whether to refresh;
 * item count, view types and stable ids are all derived from the item list plus whether the footer
 * is present. CartHolder builds an add-to-cart product view for each row and forwards quantity,
 * remove and click events to the CartListener. A CartQuantityObserver is registered on the host
 * lifecycle while the adapter is attached to a RecyclerView, and it watches each row's quantity
 * layout only while that row is attached to the window.
 */
package com.mineto.digital.msco.core.cart

import timber.log.Timber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.evaluation.CartItemError
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartItemWithEvaluation
import com.mineto.digital.msco.core.cart.evaluation.EvaluatedCartItem
import com.mineto.digital.msco.core.cart.state.CartItemStateFactory
import com.mineto.digital.msco.core.databinding.MscoLayoutCartItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutCartLoyaltyfooterItemBinding
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty
import com.mineto.digital.msco.core.networking.network.ConnectivityRepositoryProvider
import com.mineto.digital.msco.core.product.ProductDetailsPresentationContext
import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayout
import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayoutData
import com.mineto.digital.msco.core.views.list_items.DefaultAddToCartProductLayout
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayout
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayoutListener
import com.mineto.digital.msco.core.views.quantity.QuantityButton
import com.mineto.digital.msco.util.util.LifecycleProvider
import com.mineto.digital.msco.util.util.generateViewIdIfNeeded

open class CartAdapter(
    private val cartListener: CartListener,
    val isProductPriceBold: Boolean = true,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Non-null means the list ends with one footer row; it is only set through
     * setEvaluatedCartItems.
     */
    var totalCustomerLoyalty: TotalCustomerLoyalty? = null
        private set

    /**
     * Id used for any view type other than product and footer; it always returns 0 and logs a
     * debug line.
     */
    val errorItemId: Long
        get() {
            Timber.d("cart adapter")
            return 0L
        }

    /**
     * Registered with the host lifecycle in onAttachedToRecyclerView and removed in
     * onDetachedFromRecyclerView.
     */
    private var quantityObserver: CartQuantityObserver = CartQuantityObserver()

    private var evaluatedCartItems = listOf<EvaluatedCartItem>()

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by product, using
        // getItemId below.
        setHasStableIds(true)
    }

    internal open fun getCartItem(position: Int) = evaluatedCartItems[position]

    /**
     * Example: 3 items with loyalty set gives 4 rows, 3 items without it gives 3.
     */
    override fun getItemCount() = evaluatedCartItems.size + if (totalCustomerLoyalty != null) 1 else 0

    /**
     * Product rows take the product id's hash code as their id, and the footer takes a fixed
     * constant, so ids stay the same when the list is rebuilt.
     */
    override fun getItemId(position: Int) =
        when (getItemViewType(position)) {
            PRODUCT_ITEM_TYPE -> getCartItem(position).cartItem.productId.hashCode().toLong()
            LOYALTY_ITEM_FOOTER_TYPE -> LOYALTY_FOOTER_CELL_ID
            else -> errorItemId
        }

    override fun getItemViewType(position: Int): Int {
        // The footer can only be the last position and only exists when loyalty is set; with 3
        // items plus loyalty, position 3 is the footer and positions 0 to 2 are products.
        return if (position == itemCount - 1 && totalCustomerLoyalty != null)
            LOYALTY_ITEM_FOOTER_TYPE
        else
            PRODUCT_ITEM_TYPE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // If no lifecycle is found for the context, nothing is registered and the observer stays
        // inactive.
        LifecycleProvider.lifecycleForContext(recyclerView.context)?.addObserver(quantityObserver)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type comes from the holder, so the casts below match what onCreateViewHolder
        // created for that type.
        val itemViewType = holder.getItemViewType()
        if (itemViewType == LOYALTY_ITEM_FOOTER_TYPE) {
            (holder as LoyaltyFooterHolder).bindTo(totalCustomerLoyalty)
        } else {
            (holder as CartHolder).bindTo(getCartItem(position), cartListener, isProductPriceBold)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Read once for each created holder; a CartHolder whose value is false has its root
        // foreground cleared.
        val allowProductDetailsPresentation = IntentProvider.productIntentFactory
            .allowProductDetailsPresentation(ProductDetailsPresentationContext.CART)

        return if (viewType == LOYALTY_ITEM_FOOTER_TYPE) {
            LoyaltyFooterHolder(
                MscoLayoutCartLoyaltyfooterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            CartHolder(
                MscoLayoutCartItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), allowProductDetailsPresentation
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        LifecycleProvider.lifecycleForContext(recyclerView.context)?.removeObserver(quantityObserver)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? CartHolder)?.apply {
            quantityLayout?.let {
                // Quantity observation starts only while the row is visible and uses the product
                // id stored by the last bindTo.
                quantityObserver.observeQuantity(productId, it)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CartHolder)?.apply {
            quantityLayout?.let {
                // Stops observing so that a detached or recycled row no longer receives quantity
                // updates.
                quantityObserver.stopObservingQuantity(it)
            }
        }
    }

    /**
     * Updates the evaluated cart items of the cart
     *
     * @param evaluatedCartItems the evaluated cart items to show
     * @param force forces a refresh of the complete list. if false, a refresh will only trigger if the list size changed
     * @param totalCustomerLoyalty the total costumer loyalty information
     */
    fun setEvaluatedCartItems(
        evaluatedCartItems: List<EvaluatedCartItem>,
        force: Boolean,
        totalCustomerLoyalty: TotalCustomerLoyalty? = null
    ) {
        // Example: going from 3 items without loyalty to 3 items with loyalty counts as a change,
        // because the footer row is added.
        val hasSizeChanged = this.evaluatedCartItems.size != evaluatedCartItems.size ||
            (this.totalCustomerLoyalty == null) != (totalCustomerLoyalty == null)

        // Copying the list means later changes to the caller's list do not change what the adapter
        // shows.
        this.evaluatedCartItems = evaluatedCartItems.toList()
        this.totalCustomerLoyalty = totalCustomerLoyalty

        // Without force, same-size updates such as quantity or price changes are not redrawn here;
        // the loyalty footer appearing or disappearing counts as a size change.
        if (force || hasSizeChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Holds one cart row: it adds the add-to-cart product view in code and routes that view's
     * quantity events to the CartListener.
     */
    internal class CartHolder(
        private val itemBinding: MscoLayoutCartItemBinding,
        showProductImageDetails: Boolean
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Set on each bind; productId feeds quantity observation, and quantity is a local count
         * changed by the +/- buttons before the listener is told.
         */
        internal var productId = ""
        internal var quantity = 1
        private var addToCartLayout: AddToCartProductLayout

        init {
            val context = itemView.context
            addToCartLayout = DefaultAddToCartProductLayout(context)
            // The view needs an id for the ConstraintSet connections below to refer to it.
            addToCartLayout.view.generateViewIdIfNeeded()

            if (!showProductImageDetails) {
                itemBinding.root.foreground = null
            }

            // A width of 0 means the width comes from the start and end constraints, so the view
            // spans the parent.
            itemBinding.rootConstraintLayout.addView(
                addToCartLayout.view,
                ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            )

            val rootConstraintSet = ConstraintSet()
            // Cloning copies the layout's existing constraints, so applyTo keeps them and only
            // adds the new connections.
            rootConstraintSet.clone(itemBinding.rootConstraintLayout)

            rootConstraintSet.connect(
                addToCartLayout.view.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            rootConstraintSet.connect(
                addToCartLayout.view.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            rootConstraintSet.connect(
                addToCartLayout.view.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            // Places the divider under the added product view so the two do not overlap.
            rootConstraintSet.connect(
                itemBinding.lciDivider.id,
                ConstraintSet.TOP,
                addToCartLayout.view.id,
                ConstraintSet.BOTTOM
            )

            rootConstraintSet.applyTo(itemBinding.rootConstraintLayout)
        }

        private fun showLoading() {
            itemBinding.lciStateLyt.apply {
                // Clears the state area first so that the loading view replaces any previous state
                // view.
                removeAllViews()
                addView(CartItemStateFactory.getLoadingView(itemView.context))
            }
        }

        private fun updatePriceInAddToCartLayout(
            evaluation: CartItemEvaluation,
            evaluatedCartItem: EvaluatedCartItem,
            isProductPriceBold: Boolean
        ) {
            addToCartLayout.updatePrice(
                evaluation.discountedPrice,
                evaluation.basePrice,
                isProductPriceBold
            )
        }

        internal fun bindTo(
            item: EvaluatedCartItem,
            cartListener: CartListener,
            isProductPriceBold: Boolean
        ) {
            // The holder is recycled, so every field and listener is rebound from the new item
            // here.
            productId = item.cartItem.productId
            quantity = item.cartItem.quantityInCart

            addToCartLayout.bindProduct(
                AddToCartProductLayoutData(
                    item,
                    isProductPriceBold,
                    QuantityButton.RemoveLastPieceMode.REMOVE
                )
            )

            // A new listener is set on each bind, so it captures the current item rather than one
            // from an earlier bind.
            addToCartLayout.setCartQuantityListener(object : CartQuantityLayoutListener {
                override fun onDecreaseClick(productImageView: ImageView) {
                    // At quantity 1 the count is not lowered and no loading is shown, but the
                    // listener below is still called; this fits the REMOVE mode passed above for
                    // the last piece.
                    if (quantity > 1) {
                        quantity--
                        if (ConnectivityRepositoryProvider.instance.isConnected()) {
                            showLoading()
                        }
                    }

                    cartListener.onDecreaseQuantity(item.cartItem)
                }

                override fun onIncreaseClick(productImageView: ImageView, addedView: View?, parentView: View?) {
                    // The count always goes up by one and the listener is always told; only the
                    // loading view depends on connectivity.
                    quantity++
                    if (ConnectivityRepositoryProvider.instance.isConnected()) {
                        showLoading()
                    }

                    cartListener.onIncreaseQuantity(item.cartItem)
                }

                override fun onRemove() {
                    cartListener.onRemoveCartItem(item.cartItem)
                }
            })

            // Price is updated only for items that carry an evaluation and whose evaluation is
            // non-null; other states keep what bindProduct set.
            when (val evaluationState = item.evaluationState) {
                is CartItemWithEvaluation -> {
                    evaluationState.evaluation?.let {
                        updatePriceInAddToCartLayout(it, item, isProductPriceBold)
                    }
                }
                else -> {
                }
            }

            // The loyalty badge is set only for fully evaluated items.
            if (item.evaluationState is CartItemEvaluated) {
                val evaluation =
                    (item.evaluationState as CartItemEvaluated).evaluation
                addToCartLayout.setCustomerLoyaltyBadge(evaluation.customerLoyaltyBadge)
            }

            // The background is set in both branches so that a recycled row does not keep the
            // error color.
            if (item.evaluationState is CartItemError) {
                itemBinding.root.setBackgroundResource(R.color.sc_cart_item_error_background)
            } else {
                itemBinding.root.setBackgroundResource(R.drawable.sc_drawable_low_contrast_background_on_neutral)
            }

            // The state area is emptied before the state view is added, so views do not pile up
            // when a row is rebound.
            itemBinding.lciStateLyt.removeAllViews()
            itemBinding.lciStateLyt.addView(
                CartItemStateFactory.getCartItemStateView(
                    itemView.context,
                    item
                )
            )
            itemBinding.root.setOnClickListener {
                cartListener.onItemClick(item.cartItem)
            }
        }

        /**
         * Read by the adapter when the row is attached or detached, to start or stop quantity
         * observation.
         */
        internal val quantityLayout: CartQuantityLayout?
            get() = addToCartLayout.quantityLayout
    }

    class LoyaltyFooterHolder(
        private val itemBinding: MscoLayoutCartLoyaltyfooterItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindTo(loyalty: TotalCustomerLoyalty?) {
            itemBinding.loyaltyText.text = loyalty?.text
            // Exactly one of the badge and the end image is visible: the badge when there is badge
            // content, otherwise the image.
            if (loyalty?.badgeContent != null) {
                itemBinding.loyaltyBadge.visibility = View.VISIBLE
                itemBinding.loyaltyPotentialBenefitImageEnd.visibility = View.GONE
                itemBinding.loyaltyBadge.text = loyalty?.badgeContent
            } else {
                itemBinding.loyaltyBadge.visibility = View.GONE
                itemBinding.loyaltyPotentialBenefitImageEnd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * View-type codes that onCreateViewHolder and onBindViewHolder branch on, plus the fixed
     * stable id of the footer row.
     */
    companion object {
        const val PRODUCT_ITEM_TYPE = 0
        const val LOYALTY_ITEM_FOOTER_TYPE = 13
        const val LOYALTY_FOOTER_CELL_ID = 54321L
    }
}
