/*
 * Represents a cart entry that reads its product data lazily through a retriever, so each property
 * reflects the latest loaded product rather than a snapshot. Until a product is loaded,
 * resolutionState reports LOADING and scannedCode falls back to the item's own code. Most other
 * getters assert a non-null product with !!, so they throw if read before loading. Equality and
 * hashing use productId alone, so two items for the same product count as equal in sets and maps.
 */
package com.mineto.digital.msco.core.cart

import androidx.lifecycle.LiveData
import com.mineto.digital.msco.core.networking.image.ImageUris
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.ui_datamodel.UIProductWithQuantity
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.scanner.ScannedCode
import java.util.Objects

class CartItem : UIProductWithQuantity {

    enum class Source {
        SEARCH, SCAN, MANUAL_INPUT
    }

    /**
     * Retriever for the product instance.
     */
    private val productRetriever: () -> ProductDetail?
    private var itemScannedCode: ScannedCode?
    override var quantityInCart: Int = 0

    internal val source: Source

    /**
     * Reads productLiveData.value on each call, so a null resource or a null resource value yields
     * a null product.
     */
    internal constructor(productLiveData: LiveData<out Resource<*>>, source: Source, code: ScannedCode?) :
            this({ productLiveData.value?.value as ProductDetail? }, source, code)

    private constructor(productRetriever: () -> ProductDetail?, source: Source, code: ScannedCode?) {
        this.productRetriever = productRetriever
        this.source = source
        itemScannedCode = code
    }

    /**
     * This and the other !! getters throw while the product is null; any resolutionState other
     * than LOADING means a product is present.
     */
    override val addToCartAction: AddToCartAction?
        get() {
            return productRetriever()!!.addToCartAction
        }

    override val ageRestricted: Boolean
        get() {
            return productRetriever()!!.ageRestricted
        }

    override val canManuallyIncreaseQuantity: Boolean
        get() {
            return productRetriever()!!.canManuallyIncreaseQuantity
        }

    override val mainImage: ImageUris?
        get() {
            return productRetriever()!!.mainImage
        }

    override val maxQuantity: Int
        get() {
            return productRetriever()!!.maxQuantity
        }

    override val offer: Boolean
        get() {
            return productRetriever()!!.offer
        }

    override val price: Double?
        get() {
            return productRetriever()!!.price
        }

    override val productId: String
        get() {
            return productRetriever()!!.productId
        }

    override val productName: String
        get() {
            return productRetriever()!!.productName
        }

    override val productNumber: String
        get() {
            return productRetriever()!!.productNumber
        }

    override val resolutionState: ResolutionState
        get() {
            return productRetriever()?.resolutionState ?: ResolutionState.LOADING
        }

    override var scannedCode: ScannedCode?
        get() {
            // Prefers the item's own code; the setter writes to both the item and the product so
            // the two agree.
            return itemScannedCode ?: productRetriever()?.scannedCode
        }
        set(code) {
            itemScannedCode = code
            productRetriever()?.scannedCode = code
        }

    override val isCacheable: Boolean
        get() {
            return productRetriever()!!.isCacheable
        }

    /**
     * Hashes only productId to stay consistent with equals, and it throws if called before the
     * product has loaded.
     */
    override fun hashCode(): Int {
        return Objects.hash(productId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact CartItem class before comparing product ids.
        if (other == null || CartItem::class.java != other.javaClass) {
            return false
        }

        // Check for product id equality only.
        return productId == (other as CartItem).productId
    }
}
