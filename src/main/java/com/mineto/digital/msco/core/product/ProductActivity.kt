/*
 * Shows one product's details: intent extras build a ProductViewModel whose productDetail stream,
 * collected while resumed, is rendered by setProductDetails. Each render sets image, badges and
 * title, routes quantity and remove clicks to the view model, and shows price, quantity or remove
 * views by resolution state, while a lifecycle-bound CartQuantityObserver keeps the quantity
 * control synced with the cart.
 */
package com.mineto.digital.msco.core.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartQuantityObserver
import com.mineto.digital.msco.core.databinding.MscoActivityProductDetailsBinding
import com.mineto.digital.msco.core.networking.image.CommonImageLoader
import com.mineto.digital.msco.core.product.detail.ProductDetailUiState
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.views.quantity.QuantityButton
import com.mineto.digital.msco.util.scanner.ScannedCode
import kotlinx.coroutines.launch

class ProductActivity : AppCompatActivity() {
    /**
     * Created lazily on first access inside the resumed collector, so the intent is read after
     * onCreate; the provider reuses the stored instance across recreation, so these factory
     * arguments only matter on first creation.
     */
    private val viewModel: ProductViewModel by lazy {
        // A missing id becomes an empty string rather than failing.
        val productId = intent.getStringExtra(PRODUCT_ID_EXTRA) ?: ""
        // Unlike the id and code, the source is cast without a null check, so the intent must
        // carry it, as createIntent guarantees.
        val source = intent.getSerializableExtra(SOURCE_ID_EXTRA) as CartItem.Source
        val code = intent.getSerializableExtra(SCAN_CODE_EXTRA) as? ScannedCode
        ViewModelProvider(
            viewModelStore,
            ProductViewModelFactory(productId, source, code),
            defaultViewModelCreationExtras,
        )[ProductViewModel::class]
    }
    private lateinit var binding: MscoActivityProductDetailsBinding
    private val quantityObserver = CartQuantityObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MscoActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.apdToolbar)

        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts on each resume; null
            // details are skipped, so the previous rendering stays on screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.productDetail.collect { productDetail ->
                    productDetail?.let { setProductDetails(it) }
                }
            }
        }
        lifecycle.addObserver(quantityObserver)
    }

    internal fun setProductDetails(productDetail: ProductDetailUiState) {
        CommonImageLoader.loadProductImage(binding.apdProductImg, productDetail.thumbnailImage)
        binding.apdBadgeLyt.setBadgeHashes(productDetail.ageRestricted, productDetail.badges)
        // A blank name, such as "  ", falls back to the localized unknown-product label.
        val title = productDetail.name.takeIf { it.isNotBlank() } ?: resources.getString(R.string.sc_cart_unknown_product)
        binding.apdTitleTxt.text = title
        binding.apdCartQuantityLyt.setup(
            maxQuantity = productDetail.maxQuantity,
            canManuallyIncrease = productDetail.canManuallyIncreaseQuantity,
            quantity = productDetail.quantityInCart,
            removeLastPieceMode = QuantityButton.RemoveLastPieceMode.REMOVE,
        )
        binding.apdCartQuantityLyt.quantityButtonListener = object : QuantityButton.QuantityButtonListener {
            override fun onDecreaseClick() {
                viewModel.onDecreaseClick()
            }

            override fun onIncreaseClick() {
                viewModel.onIncreaseClick()
            }
        }
        // Drops the previous observation of this view before observing the current product id, so
        // repeated renders do not register it twice.
        quantityObserver.stopObservingQuantity(binding.apdCartQuantityLyt)
        quantityObserver.observeQuantity(productDetail.id, binding.apdCartQuantityLyt)

        binding.apdRemoveBtn.setOnClickListener {
            viewModel.onRemoveClick()
        }

        // All three are hidden first so each branch below only turns on what its state needs; for
        // ERROR only the remove button ends up visible.
        binding.apdPriceLyt.isVisible = false
        binding.apdCartQuantityLyt.isVisible = false
        binding.apdRemoveBtn.isVisible = false
        when (productDetail.resolutionState) {
            ResolutionState.NOT_RESOLVED,
            ResolutionState.LOADING,
            -> {
                binding.apdCartQuantityLyt.isVisible = true
            }
            ResolutionState.RESOLVED -> {
                binding.apdCartQuantityLyt.isVisible = true
                binding.apdPriceLyt.isVisible = true
                binding.apdPriceLyt.updateUI(
                    finalPrice = productDetail.discountedTotalPrice,
                    discountedPrice = productDetail.baseTotalPrice,
                    consumerUnitPrice = productDetail.pricePerUnit,
                    isPricePerWeightStyleApplicable = true,
                )
            }
            ResolutionState.ERROR -> {
                binding.apdRemoveBtn.isVisible = true
            }
        }
    }

    /**
     * Detaches the observer added in onCreate before the base class tears down.
     */
    override fun onDestroy() {
        lifecycle.removeObserver(quantityObserver)
        super.onDestroy()
    }

    /**
     * Up navigation simply closes this screen; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val PRODUCT_ID_EXTRA = "product_id_extra"
        private const val SOURCE_ID_EXTRA = "source_id_extra"
        private const val SCAN_CODE_EXTRA = "scan_code_extra"

        /**
         * Packs the id, source and optional scanned code under the private keys that the lazy view
         * model reads back.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            productId: String,
            source: CartItem.Source,
            code: ScannedCode?,
        ): Intent {
            return Intent(context, ProductActivity::class.java).apply {
                putExtra(PRODUCT_ID_EXTRA, productId)
                putExtra(SOURCE_ID_EXTRA, source)
                putExtra(SCAN_CODE_EXTRA, code)
            }
        }
    }
}
