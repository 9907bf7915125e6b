/*
 * Shows a panel where the user picks one of several products matching a scanned code, then adds it
 * to the cart or cancels. The view owns a ProductChooserAdapter and forwards products into it. On
 * confirm, it reads the adapter's selection, checks the cart quantity limit, and then reports the
 * chosen product and its row image view to the listener. Construction inflates the layout, wires
 * up the list and buttons, takes focus and plays a hint sound.
 */
package com.mineto.digital.msco.core.scanning

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutProductChooserBinding
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.util.SoundPlayer

class ProductChooserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created in init before anything can set products, since the products setter writes straight
     * into it.
     */
    private lateinit var adapter: ProductChooserAdapter
    val contentContainerView: ConstraintLayout get() = binding.contentContainerLayout

    var listener: ProductChooserViewListener? = null

    private val binding: MscoLayoutProductChooserBinding

    var products: List<ProductDetail> = listOf()
        set(value) {
            // Forwarding to the adapter triggers a full list rebind.
            adapter.products = value
            field = value
        }
    var scannedCode: String? = null

    init {
        binding = MscoLayoutProductChooserBinding.inflate(LayoutInflater.from(this.context), this, true)
        binding.cancelButton.setMscoImage(MscoImage.CLOSE_ROUND_BACKGROUND)

        binding.productsRecyclerView.layoutManager = LinearLayoutManager(this.context)
        // With no item animator, the two notifyItemChanged calls on a selection change redraw the
        // rows at once instead of cross-fading.
        binding.productsRecyclerView.itemAnimator = null
        adapter = ProductChooserAdapter()
        binding.productsRecyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this.context, com.mineto.digital.msco.core.R.drawable.sc_list_divider)
                ?.let { dividerItemDecoration.setDrawable(it) }
        binding.productsRecyclerView.addItemDecoration(dividerItemDecoration)

        // A high elevation makes the panel draw above sibling views in the same parent.
        this.elevation = 1000f

        binding.addToCartButton.setOnClickListener(this::onAddToCartClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)

        // Being focusable in touch mode lets requestFocus succeed on a touchscreen.
        isFocusableInTouchMode = true
        requestFocus()
        SoundPlayer.instance.play(SoundPlayer.SoundFile.HINT_SOUND)
    }

    private fun addSelectedProductToCart() {
        // A product already at its limit cannot be added. For example, maxQuantity 3 with
        // quantityInCart 3 blocks the add and shakes the button. When the panel is hosted in an
        // Activity, a tooltip above the button shows the pluralised limit message.
        if (adapter.selectedProduct.quantityInCart >= adapter.selectedProduct.maxQuantity) {
            CommonAnimator().failureShake(binding.addToCartButton).start()
            (context as? Activity)?.let {
                val message = context.resources.getQuantityString(com.mineto.digital.msco.core.R.plurals.sc_scan_error_maximum_quantity_exceeded, adapter.selectedProduct.maxQuantity, adapter.selectedProduct.maxQuantity)
                Tooltip.Builder(it)
                        .anchorView(binding.addToCartButton)
                        .position(Tooltip.Position.ABOVE)
                        .text(message)
                        .showDuration(-1)
                        .touchDismissalMode(Tooltip.TouchDismissalMode.ALL_TOUCHES)
                        .hover(false)
                        .build()
                        .show()
            }
            // Returns without notifying the listener, so nothing is added.
            return
        }

        // If the selected row is not currently laid out, findViewHolderForAdapterPosition returns
        // null, so the row is scrolled into view and the listener is notified after layout.
        val recyclerView = binding.productsRecyclerView
        // Position and product are captured now, so a deferred callback reports the selection made
        // at click time.
        val position = adapter.selectedPosition
        val product = adapter.selectedProduct
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? ProductChooserAdapter.ProductViewHolder
        if (holder != null) {
            listener?.onProductSelected(product, this, holder.itemBinding.productImageView)
            return
        }
        recyclerView.scrollToPosition(position)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the callback runs only once; if the row is still not laid out
                // after this pass, the listener is never notified.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (recyclerView.findViewHolderForAdapterPosition(position) as? ProductChooserAdapter.ProductViewHolder)?.let {
                    listener?.onProductSelected(product, this@ProductChooserView, it.itemBinding.productImageView)
                }
            }
        })
    }

    private fun onCancelClick(view: View) {
        listener?.onCancelSelectingProduct(this)
    }

    private fun onAddToCartClick(view: View) {
        addSelectedProductToCart()
        // Played after addSelectedProductToCart returns, on every tap.
        SoundPlayer.instance.play(SoundPlayer.SoundFile.SUCCESS_SOUND)
    }

}
