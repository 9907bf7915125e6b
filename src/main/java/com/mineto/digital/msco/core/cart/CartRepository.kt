/*
 * Keeps the shopping cart in memory as one CartEvaluation, mirrors each change into local
 * persistence, and asks a remote service to price the cart. Add, decrement and remove calls change
 * the items, save or delete the persisted row, notify the cart listeners and the cart-limit
 * listeners, send a tracking event, and then call evaluateCart. evaluateCart checks for an empty
 * cart, a detected site, connectivity and product errors, moves waiting items to a loading state,
 * and debounces one request through the evaluator; handleEvaluationResult writes the answer back.
 * Observers registered in init react to site detection, network status and voucher changes, and a
 * persisted cart from the same site and day can be restored after confirmation.
 */
package com.mineto.digital.msco.core.cart

import timber.log.Timber

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluationResult
import com.mineto.digital.msco.core.cart.evaluation.CartItemError
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluated
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluationLoading
import com.mineto.digital.msco.core.cart.evaluation.CartItemEvaluationState
import com.mineto.digital.msco.core.cart.evaluation.CartItemNeedsEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartItemWithEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartNeedsEvaluation
import com.mineto.digital.msco.core.cart.evaluation.EvaluatedCartItem
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.db.greendao.PersistedCartItem
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.base.request.PositionRequest
import com.mineto.digital.msco.core.networking.base.request.PromotionRequest
import com.mineto.digital.msco.core.networking.cart.CartEvaluationRequest
import com.mineto.digital.msco.core.networking.cart.CartEvaluationResponse
import com.mineto.digital.msco.core.networking.network.ConnectivityRepositoryProvider
import com.mineto.digital.msco.core.product.ProductRepository
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.scanning.ScanRepositoryProvider
import com.mineto.digital.msco.core.site.Site
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepository
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.support.Persistence
import com.mineto.digital.msco.core.support.PersistenceProvider
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherRepository
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider
import com.mineto.digital.msco.util.network.APICallback
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import com.mineto.digital.msco.util.timer.LifecycleAwareTimer
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import retrofit2.Call as RemoteCall
/**
 * JvmOverloads gives Java callers a constructor without arguments, in which case persistence is
 * PersistenceProvider.instance; every session id, timestamp and site id read or written below goes
 * through this object.
 */
class CartRepository @JvmOverloads constructor(
    private val persistence: Persistence = PersistenceProvider.instance
) {

    /**
     * Holds the pending evaluation timer; evaluateCart cancels it and replaces it on each pass, so
     * only the newest pass reaches reevaluateCart.
     */
    private var cartReevaluationDebounceTimer: LifecycleAwareTimer? = null
    /**
     * Performs the remote pricing; evaluateCart calls cancelComputation on it first so a request
     * still in flight is dropped before a new one is scheduled.
     */
    private var mCartEvaluator: CartEvaluator = DefaultCartEvaluator()

    /**
     * Both repositories stay null until the MscoSetup.whenReady block runs, and that block uses
     * the non-null site repository as its sign that the wiring has already been done.
     */
    private var mSiteRepository: SiteRepository? = null
    private var mVoucherRepository: VoucherRepository? = null
    /**
     * Null until the first addition creates one or a restore reads one back; a generated id is
     * also written to persistence so a restored cart can keep it.
     */
    private var shoppingSessionId: String? = null
    private val productRepository: ProductRepository
        get() = ProductRepositoryProvider.repository
    /**
     * The single mutable cart model; every LiveData emission wraps this same instance, so the code
     * changes it in place and then republishes it with a new status.
     */
    private val mCartEvaluation = CartEvaluation()

    /**
     * Starts as undetermined so observers receive a value before any evaluation has run.
     */
    private val mCartEvaluationLiveData = MutableLiveData<Resource<CartEvaluation>>().apply {
        value = Resource.undetermined(mCartEvaluation)
    }
    /**
     * Set to true by the first addition or restore of the session; postValue only queues the
     * change, so the value read right afterwards on the same thread may still be false.
     */
    private val mHasAddedProductToCartInThisSession = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Refreshed by updateCartLimit after each change to the cart's contents and handed to every
     * cart-limit listener.
     */
    internal var cartLimit = CartLimit(false, 0, numberOfItemsInCart)
    /**
     * Weak references keep registration from holding the listener alive; entries whose referent is
     * gone stay in the list and are skipped when notifying.
     */
    private val mQuantityListeners = mutableListOf<WeakReference<CartLimitListener>>()


    interface CartRepositoryListener {
        fun onItemAddedToCart(cartItem: CartItem, quantity: Int)

        fun onItemRemovedFromCart(cartItem: CartItem, quantity: Int)
    }

    fun interface CartLimitListener {
        fun onCartLimitChange(cartLimit: CartLimit)
    }

    /**
     * Maps a product id to the LiveData that productObserver is attached to, so stopObserving can
     * detach it later; a new startObserving for the same id replaces the entry.
     */
    private val observedProducts = ConcurrentHashMap<String, LiveData<Resource<ProductDetail>>>()

    private val mListeners = mutableSetOf<CartRepositoryListener>()

    /**
     * Built from the same LiveData as cartEvaluation, so collectors of the Flow see exactly the
     * resources published through mCartEvaluationLiveData.
     */
    internal val cartEvaluationFlow: Flow<Resource<CartEvaluation>> = cartEvaluation.asFlow()

    /**
     * Any finished emission, success or error, of an observed product starts a new evaluation, but
     * only while the cart or one of its items is still marked CartItemNeedsEvaluation; this is how
     * products reloaded by reloadUnresolvedItems feed back into pricing.
     */
    private val productObserver = Observer<Resource<ProductDetail>> {
        if (it.status != ResourceStatus.LOADING && cartOrAnyCartItemNeedsEvaluation()) {
            evaluateCart()
        }
    }

    init {
        // Registers the site, network and voucher observers once setup is ready; if
        // mSiteRepository is already set, an earlier run has done this and the block returns at
        // once.
        MscoSetup.whenReady {

            if (mSiteRepository != null) {
                return@whenReady
            }
            mSiteRepository = SiteRepositoryProvider.repository
            mVoucherRepository = VoucherRepositoryProvider.repository

            // For a newly detected enabled site, compares it with the previous detected site: the
            // same id re-evaluates a non-empty cart, no previous site does nothing, and a
            // different id tracks the cart as abandoned and wipes it both in memory and in
            // storage.
            mSiteRepository?.siteDetectionState?.observe(ApplicationLifecycleProvider.lifecycleOwner) { siteDetectionState ->
                when (siteDetectionState) {

                    is SiteDetectionState.EnabledSiteDetected -> when (val previousSiteId = mSiteRepository?.previousDetectedSite?.id) {
                        siteDetectionState.site.id -> {
                            if (numberOfItemsInCart > 0) {
                                evaluateCart()
                            }
                        }
                        null -> {
                            // no previously detected site, nothing to compare against
                        }
                        else -> {
                            Track.action(TrackingEvent.Action.CartAbandoned)
                            clearCart()
                            discardPersistedCart()
                        }
                    }
                    is SiteDetectionState.ExitedDetectedSite,
                    is SiteDetectionState.TimeOut -> {
                        // Leaving the site or timing out publishes one of the left-store errors
                        // and resets the items to waiting for evaluation.
                        handleNoSiteDetectedState()
                    }
                    else -> {
                    }
                }
            }
            // Each report of a working connection retries evaluation; evaluateCart's own checks
            // decide whether a request is actually sent.
            ConnectivityRepositoryProvider.instance.networkStatus.observe(
                ApplicationLifecycleProvider.lifecycleOwner) {
                if (it.connected == true) {
                    evaluateCart()
                }
            }
            mVoucherRepository?.addListener { _, _ ->
                // react to vouchers being added or removed by going into cart evaluation state
                mCartEvaluation.state = CartNeedsEvaluation
                // Items whose resolutionState is ERROR get CartItemError with PRODUCT_NOT_FOUND
                // instead of the waiting state.
                transitionAllItemsIfPossibleToEvaluationState(CartItemNeedsEvaluation())
                evaluateCart()
            }
        }
    }

    /**
     * Creates a random UUID string and stores it in persistence, where
     * restorePersistedShoppingSessionId can read it back later.
     */
    private fun generateAndSavePersistedShoppingSessionId(): String {
        val shoppingSessionId = UUID.randomUUID().toString()
        persistence.shoppingSessionId = shoppingSessionId
        Timber.w("cart repository")
        return shoppingSessionId
    }

    private fun restorePersistedShoppingSessionId(): String? =
        persistence.shoppingSessionId

    /**
     * Clears the id both in memory and in persistence, so neither a later addition nor a restore
     * reuses it.
     */
    private fun clearPersistedShoppingSessionId() {
        shoppingSessionId = null
        persistence.shoppingSessionId = null
    }

    /**
     * Only a success that carries data changes the cart: the cart state becomes CartEvaluated, the
     * per-item results are merged by processEvaluatedItems, and the cart is published as success.
     * An error without a ResourceError falls back to UNKNOWN, and any other combination, such as
     * success with null data, leaves everything as it was.
     */
    private fun handleEvaluationResult(result: Resource<CartEvaluationResult>) {
        val (status, resultData, error) = result
        if (status == ResourceStatus.SUCCESS && resultData != null) {
            mCartEvaluation.state = CartEvaluated(resultData)
            mCartEvaluation.processEvaluatedItems(resultData.evaluatedItems)

            mCartEvaluationLiveData.value = Resource.success(mCartEvaluation)
        } else if (status == ResourceStatus.ERROR) {
            setCartEvaluationError(error ?: ResourceError.getError(ResourceError.Type.UNKNOWN))
        }
    }

    /**
     * True if the cart-level state or any single item is CartItemNeedsEvaluation; items that are
     * loading, evaluated or in error do not count.
     */
    private fun cartOrAnyCartItemNeedsEvaluation(): Boolean {
        if (mCartEvaluation.state is CartNeedsEvaluation) {
            return true
        }
        for (evaluationItem in mCartEvaluation.evaluationItems) {
            if (evaluationItem.evaluationState is CartItemNeedsEvaluation) {
                return true
            }
        }
        return false
    }

    /**
     * Gives every item the requested state except items whose resolutionState is ERROR, which
     * always get a PRODUCT_NOT_FOUND error state whatever state was requested.
     */
    private fun transitionAllItemsIfPossibleToEvaluationState(evaluationState: CartItemEvaluationState) {
        for (evaluationItem in mCartEvaluation.evaluationItems) {
            evaluationItem.evaluationState =
                if (evaluationItem.resolutionState != ResolutionState.ERROR)
                // a failed computation should put all elements into the CartItemNeedsEvaluation
                    evaluationState
                else CartItemError(ResourceError.getError(ResourceError.Type.PRODUCT_NOT_FOUND))
        }
    }

    /**
     * Runs when the debounce timer fires; the site is read again at that moment, and with no
     * detected site no request is sent.
     */
    private fun reevaluateCart() {
        siteId?.let { siteId ->
            mCartEvaluator.computeTotal(mCartEvaluation.cartItems, promotions, siteId) { evaluationResult ->
                handleEvaluationResult(evaluationResult)
            }
        }
    }

    /**
     * Builds a new list on each read with one PromotionRequest per voucher, taking the first
     * destructured component of each voucher; with no voucher repository yet, the list is empty.
     */
    private val promotions: MutableList<PromotionRequest>
        get() {
            val promotions = mutableListOf<PromotionRequest>()
            val vouchers = mVoucherRepository?.vouchers ?: emptyList()
            for ((voucherCode) in vouchers) {
                promotions.add(PromotionRequest(voucherCode))
            }
            return promotions
        }

    /**
     * Only scan-sourced items report their code to tracking; items from search or manual input
     * give null even when they hold a scanned code.
     */
    private fun getScannedCode(cartItem: CartItem): ScannedCode? {
        return if (cartItem.source == CartItem.Source.SCAN) {
            cartItem.scannedCode
        } else null
    }

    /**
     * Read from the provider on each access rather than from mSiteRepository, so it works before
     * the init block has wired that field.
     */
    private val site: Site?
        get() = SiteRepositoryProvider.repository.getDetectedSite()


    private val siteId: String?
        get() = site?.id

    /**
     * The when covers each CartItem.Source value, so a new source value cannot compile here until
     * it has a tracking counterpart.
     */
    private fun getSource(cartItem: CartItem): TrackingEvent.Action.ProductSource =
        when (cartItem.source) {
            CartItem.Source.SCAN -> TrackingEvent.Action.ProductSource.SCAN
            CartItem.Source.SEARCH -> TrackingEvent.Action.ProductSource.SEARCH
            CartItem.Source.MANUAL_INPUT -> TrackingEvent.Action.ProductSource.MANUAL_INPUT
        }

    /**
     * Picks the left-store error variant by whether site detection can be started again; both go
     * through setCartEvaluationError.
     */
    private fun handleNoSiteDetectedState() {
        when {
            mSiteRepository?.canStartSiteDetection() == true -> setCartEvaluationError(ResourceError.getError(ResourceError.Type.LEFT_STORE_SITE_DETECTION_POSSIBLE))
            else -> setCartEvaluationError(ResourceError.getError(ResourceError.Type.LEFT_STORE_SITE_DETECTION_NOT_POSSIBLE))
        }
    }


    /**
     * Returns a cart only when the stored site id equals the requested one and the database holds
     * at least one item; for example, a cart stored for site "A" and asked for with "B" gives null
     * without reading the database.
     */
    private fun getPersistedCart(siteId: String): PersistedCart? {
        return if (persistence.persistedCartSiteId == siteId) {
            val persistedCartItems = DBManagerProvider.instance.persistedCartItems
            if (persistedCartItems.isNotEmpty()) {
                return PersistedCart(persistence.persistedCartTimestamp, siteId, persistedCartItems,
                    DBManagerProvider.instance.persistedVouchers)
            }
            null
        } else null
    }

    /**
     * Gives null for items not scanned, true for a scanned item whose resolutionState is RESOLVED,
     * and false for any other scanned item; tracking receives this value.
     */
    private fun isOffline(cartItem: CartItem): Boolean? {
        return if (cartItem.source == CartItem.Source.SCAN) {
            cartItem.resolutionState == ResolutionState.RESOLVED
        } else null
    }

    /**
     * Requests each NOT_RESOLVED product again, passing true as the third argument, and attaches
     * productObserver so that evaluation resumes once the product settles.
     */
    private fun reloadUnresolvedItems() {
        for (evaluationItem in mCartEvaluation.evaluationItems) {
            if (evaluationItem.cartItem.resolutionState == ResolutionState.NOT_RESOLVED) {
                val productDetailLiveData = ProductRepositoryProvider.repository.loadProductById(
                    evaluationItem.cartItem.productId, evaluationItem.cartItem.scannedCode, true)
                startObserving(evaluationItem.productId, productDetailLiveData)
            }
        }
    }

    /**
     * Loads each persisted item's product and rebuilds its cart item as the product arrives; once
     * every product has either loaded or failed, it redeems the persisted vouchers, evaluates, and
     * refreshes the cart limit. handlePersistedCartIfNeeded only passes carts with items, so
     * productCount is above zero and the completion check can be reached.
     */
    private fun restorePersistedCart(persistedCart: PersistedCart) {
        if (mHasAddedProductToCartInThisSession.value == false) {
            mHasAddedProductToCartInThisSession.postValue(true)
        }
        shoppingSessionId = restorePersistedShoppingSessionId()

        // A one-element array serves as a mutable counter shared by the anonymous observers;
        // failures count as well, so with three items where one fails the counter still reaches 3
        // and the completion block runs.
        val loadedProducts = IntArray(1)
        loadedProducts[0] = 0
        val cartItems = persistedCart.cartItems
        val productCount = cartItems.size
        for (persistedCartItem in cartItems) {
            val productDetailLiveData = productRepository.loadProductFromPersistedCart(persistedCartItem, false)
            // Rebuilds the scanned code only when a type name was stored; ScannedCodeType.valueOf
            // throws IllegalArgumentException for a name that is not one of its constants.
            val scannedCode: ScannedCode? = persistedCartItem.scannedCodeType?.let { codeType ->
                ScannedCode(persistedCartItem.scannedCodeValue, ScannedCodeType.valueOf(codeType))
            }

            // observeForever is used because no lifecycle owner is involved; the observer removes
            // itself on its first error or first value, so each item is counted exactly once.
            productDetailLiveData.observeForever(object : Observer<Resource<ProductDetail>> {
                override fun onChanged(productDetailResource: Resource<ProductDetail>) {
                    when {
                        productDetailResource.status == ResourceStatus.ERROR -> {
                            productDetailLiveData.removeObserver(this)
                            ++loadedProducts[0]
                        }
                        // The first non-error emission that carries a value counts as loaded,
                        // whatever its status.
                        productDetailResource.value != null -> {
                            productDetailLiveData.removeObserver(this)
                            ++loadedProducts[0]
                            val cartItemSource = persistedCartItem.cartSource
                                val cartItem = CartItem(productDetailLiveData,
                                    CartItem.Source.valueOf(cartItemSource),
                                    scannedCode)
                            // The quantity comes from the persisted row, and each restored item
                            // starts as CartItemNeedsEvaluation.
                            cartItem.quantityInCart = persistedCartItem.quantity
                            mCartEvaluation.addItem(cartItem)
                                .evaluationState = CartItemNeedsEvaluation()
                        }
                    }
                    // called when all products have loaded, or loading has failed
                    if (loadedProducts[0] == productCount) {
                        // Vouchers are redeemed only after all products have settled; each
                        // redemption may also trigger the voucher listener registered in init,
                        // which evaluates again.
                        for (voucher in persistedCart.vouchers) {
                            mVoucherRepository?.redeemVoucher(Voucher(voucher))
                        }
                        evaluateCart()
                        updateCartLimit(numberOfItemsInCart)
                    }
                }
            })
        }
        // Runs right after the observers are registered, before any product has necessarily
        // arrived, so the cart counts as needing evaluation in the meantime.
        mCartEvaluation.state = CartNeedsEvaluation
    }


    /**
     * Writes the item as a database row with its current quantity. An explicit scannedCode
     * argument takes precedence over the item's own code; with neither present both code columns
     * stay null, and the image paths are stored only when the item has a main image.
     */
    private fun savePersistedCartItem(cartItem: CartItem, scannedCode: ScannedCode?) {
        var scannedCodeType: String? = null
        var scannedCodeValue: String? = null
        if (scannedCode != null) {
            scannedCodeValue = scannedCode.value
            scannedCodeType = scannedCode.type.toString()
        } else if (cartItem.scannedCode != null) {
            scannedCodeValue = cartItem.scannedCode?.value
            scannedCodeType = cartItem.scannedCode?.type.toString()
        }
        val cartSource = cartItem.source.name
        var iconUri: String? = null
        var thumbNailUri: String? = null
        var detailUri: String? = null
        val mainImage = cartItem.mainImage
        if (mainImage != null) {
            iconUri = mainImage.icon.path
            thumbNailUri = mainImage.thumbnail.path
            detailUri = mainImage.detail.path
        }
        val persistedCartItem =
            PersistedCartItem(
                cartItem.productId, cartItem.productName,
                cartItem.productNumber, cartItem.unit, cartItem.ageRestricted,
                "NONE", scannedCodeValue, scannedCodeType,
                cartSource, cartItem.quantityInCart,
                cartItem.maxQuantity, cartItem.canManuallyIncreaseQuantity,
                cartItem.isCacheable,
                iconUri, thumbNailUri, detailUri
            )
        // Called for new items and for quantity changes alike, so the stored row carries the
        // current quantityInCart.
        DBManagerProvider.instance.savePersistedCartItem(persistedCartItem)
    }

    /**
     * Resets the items through transitionAllItemsIfPossibleToEvaluationState, so failed products
     * become CartItemError, and publishes the error together with the cart so its items remain
     * available to observers.
     */
    private fun setCartEvaluationError(error: ResourceError) {
        transitionAllItemsIfPossibleToEvaluationState(CartItemNeedsEvaluation())
        mCartEvaluationLiveData.value = Resource.error(error, mCartEvaluation)
    }


    /**
     * A null productId and a reached cart limit both end the call silently. An existing item is
     * incremented in place; a new product is first loaded and added only after a successful load.
     */
    fun addOrIncrementQuantity(
        productId: String?, source: CartItem.Source?, scannedCode: ScannedCode?,
        startSmoothScroll: Boolean) {
        if (productId == null) {
            return
        }
        if (isCartLimitReached()) {
            Timber.i("cart repository")
            return
        }
        if (mHasAddedProductToCartInThisSession.value == false) {
            mHasAddedProductToCartInThisSession.postValue(true)
        }
        // The session id is created lazily on the first addition and persisted at the same time.
        if (shoppingSessionId == null) {
            shoppingSessionId = generateAndSavePersistedShoppingSessionId()
        }
        val existingItem: EvaluatedCartItem? = mCartEvaluation.evaluatedItemWithId(productId)
        if (existingItem != null) {
            val cartItem = existingItem.cartItem
            // Replaces the item's code with the one from this call, including null.
            cartItem.scannedCode = scannedCode
            cartItem.quantityInCart = cartItem.quantityInCart + 1

            // Keeps the last computed evaluation inside the new CartItemNeedsEvaluation state
            // instead of discarding it.
            val existingEvaluation: CartItemWithEvaluation? = if (existingItem.evaluationState is CartItemWithEvaluation) existingItem.evaluationState as CartItemWithEvaluation else null

            existingItem.evaluationState = CartItemNeedsEvaluation(existingEvaluation?.evaluation)
            mCartEvaluationLiveData.value = Resource.loading<CartEvaluation>(mCartEvaluation)
            // startSmoothScroll also decides whether the existing item moves to the top of the
            // cart order.
            if (startSmoothScroll) mCartEvaluation.moveEvaluatedItemToTop(existingItem)

            updateCartWithItem(scannedCode, false, existingItem)
        } else {
            val productDetailLiveData =  productRepository
                    .loadProductById(productId, scannedCode)
            // The observer stays attached through loading emissions and through successes whose
            // resolution state is none of ERROR, RESOLVED or NOT_RESOLVED; it detaches on ERROR,
            // on an error status, or once the item is added.
            productDetailLiveData.observeForever(object : Observer<Resource<ProductDetail>> {
                override fun onChanged(productDetailResource: Resource<ProductDetail>) {
                    if (productDetailResource.status == ResourceStatus.SUCCESS) {
                        val productDetail = productDetailResource.value
                        val resolutionState = productDetail?.resolutionState

                        if (resolutionState == ResolutionState.ERROR) {
                            Timber.e("cart repository")
                            productDetailLiveData.removeObserver(this)
                        } else if (resolutionState == ResolutionState.RESOLVED || resolutionState == ResolutionState.NOT_RESOLVED) {
                            Timber.d("cart repository")
                            productDetailLiveData.removeObserver(this)
                            // The source defaults to SCAN when the caller passed null, and a new
                            // item always starts with quantity 1.
                            val cartItem = CartItem(productDetailLiveData, source ?: CartItem.Source.SCAN, scannedCode)
                            cartItem.quantityInCart = 1
                            val addedItem = mCartEvaluation.addItem(cartItem)
                            updateCartWithItem(scannedCode, true, addedItem)
                        }
                    } else if (productDetailResource.status == ResourceStatus.ERROR) {
                        Timber.e("cart repository")
                        productDetailLiveData.removeObserver(this)
                    }
                }
            })
            // Also attaches the shared productObserver, so later emissions of this product can
            // start an evaluation too.
            startObserving(productId, productDetailLiveData)
        }
    }

    /**
     * The common tail for additions: persist the item, stamp the time and the site, notify
     * listeners with the new total quantity, refresh the limit, mark the cart as needing
     * evaluation and evaluate it, then track the event as ADDITION or QUANTITY_CHANGE according to
     * isNewItem.
     */
    private fun updateCartWithItem(scanCode: ScannedCode?, isNewItem: Boolean, currentItem: EvaluatedCartItem) {
        savePersistedCartItem(currentItem.cartItem, scanCode)
        // handlePersistedCartIfNeeded later tests this timestamp with DateUtils.isToday; the site
        // id is written only when a site is detected, otherwise the previously stored id stays.
        persistence.persistedCartTimestamp = System.currentTimeMillis()
        val siteId = siteId
        if (siteId != null) {
            persistence.persistedCartSiteId = siteId
        }
        val cartItem: CartItem = currentItem.cartItem
        for (listener in mListeners) {
            listener.onItemAddedToCart(cartItem, cartItem.quantityInCart)
        }
        updateCartLimit(numberOfItemsInCart)

        // revert to status "needs evaluation" and re-evaluate (or evaluate for the first time)
        mCartEvaluation.state = CartNeedsEvaluation
        evaluateCart()

        val ean = getScannedCode(cartItem)
        val productAddToCartEvent = TrackingEvent.Action.ProductAddToCart(cartItem.productNumber, cartItem, getSource(cartItem), isOffline(cartItem), ean?.value, ean,
            if (isNewItem)
                TrackingEvent.Action.QuantityChangeType.ADDITION
            else
                TrackingEvent.Action.QuantityChangeType.QUANTITY_CHANGE)

        Track.action(productAddToCartEvent)
    }

    /**
     * Gives 0 when the product is not in the cart.
     */
    internal fun getQuantityForProductId(productId: String): Int {
        val item = mCartEvaluation.evaluatedItemWithId(productId)
        return item?.cartItem?.quantityInCart ?: 0
    }

    fun addListener(listener: CartRepositoryListener) {
        mListeners.add(listener)
    }

    /**
     * The new listener is called at once with the current limit rather than waiting for the next
     * change.
     */
    fun addCartLimitListener(listener: CartLimitListener) {
        mQuantityListeners.add(WeakReference(listener))
        listener.onCartLimitChange(cartLimit)
    }

    fun removeListener(listener: CartRepositoryListener) {
        mListeners.remove(listener)
    }

    /**
     * Compares by identity and removes through the iterator, which allows deleting while
     * iterating.
     */
    internal fun removeCartLimitListener(listener: CartLimitListener) {
        val iterator = mQuantityListeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().get() === listener) {
                iterator.remove()
            }
        }
    }

    /**
     * With a quantity above one, the item is decremented, keeps its previous evaluation inside
     * CartItemNeedsEvaluation and is saved again; otherwise it is removed from the cart and from
     * the database. Listeners get the new quantity, so 2 becomes 1 and they receive 1, while a
     * removal reports 0.
     */
    fun removeOrDecrementQuantity(productId: String) {
        val item = mCartEvaluation.evaluatedItemWithId(productId) ?: return
        var quantity = 0
        // This flag is true when the quantity exceeds one, which selects the decrement branch here
        // and QUANTITY_CHANGE for tracking below; otherwise REMOVAL is tracked.
        val isItemRemovedFromCart = item.cartItem.quantityInCart > 1
        if (isItemRemovedFromCart) {
            item.cartItem.quantityInCart = item.cartItem.quantityInCart - 1
            val state = item.evaluationState
            var evaluation: CartItemWithEvaluation? = null
            if (state is CartItemWithEvaluation) {
                evaluation = state
            }
            item.evaluationState = CartItemNeedsEvaluation(evaluation?.evaluation)
            quantity = item.cartItem.quantityInCart
            savePersistedCartItem(item.cartItem, null)
        } else {
            stopObserving(productId)
            mCartEvaluation.removeEvaluatedItemWithId(productId)
            // Loading is published only while items remain; an emptied cart is published as
            // success by evaluateCart's empty branch.
            if (mCartEvaluation.cartItems.isNotEmpty()) {
                mCartEvaluationLiveData.value = Resource.loading<CartEvaluation>(mCartEvaluation)
            }
            DBManagerProvider.instance.removePersistedCartItem(productId)
        }

        mCartEvaluation.state = CartNeedsEvaluation
        evaluateCart()
        for (listener in mListeners) {
            listener.onItemRemovedFromCart(item.cartItem, quantity)
        }
        updateCartLimit(numberOfItemsInCart)

        val ean = getScannedCode(item.cartItem)
        val productRemoveFromCartEvent = TrackingEvent.Action.ProductRemoveFromCart(item.cartItem.productName,
            item.cartItem, getSource(item.cartItem), isOffline(item.cartItem), ean?.value,
            ean,
            if (isItemRemovedFromCart) TrackingEvent.Action.QuantityChangeType.QUANTITY_CHANGE
            else TrackingEvent.Action.QuantityChangeType.REMOVAL)

        Track.action(productRemoveFromCartEvent)
    }

    /**
     * Removes the item whatever its quantity, reports 0 to listeners, and publishes loading before
     * evaluateCart runs; if the cart is now empty, evaluateCart then publishes success.
     */
    fun remove(productId: String) {
        val item = mCartEvaluation.evaluatedItemWithId(productId) ?: return
        mCartEvaluation.removeEvaluatedItemWithId(productId)
        mCartEvaluation.state = CartNeedsEvaluation
        mCartEvaluationLiveData.value = Resource.loading<CartEvaluation>(mCartEvaluation)
        stopObserving(productId)
        DBManagerProvider.instance.removePersistedCartItem(productId)
        for (listener in mListeners) {
            listener.onItemRemovedFromCart(item.cartItem, 0)
        }
        updateCartLimit(numberOfItemsInCart)
        // re-evaluate cart after removing an item
        evaluateCart()

        val ean = getScannedCode(item.cartItem)
        val productRemoveFromCartEvent = TrackingEvent.Action.ProductRemoveFromCart(item.cartItem.productName,
            item.cartItem, getSource(item.cartItem), isOffline(item.cartItem), ean?.value,
                ean,
                TrackingEvent.Action.QuantityChangeType.REMOVAL)

        Track.action(productRemoveFromCartEvent)
    }


    /**
     * Attaches productObserver with the application lifecycle owner and records the LiveData so
     * stopObserving can find it by product id.
     */
    private fun startObserving(productId: String, solveLiveData: LiveData<Resource<ProductDetail>>) {
        solveLiveData.observe(ApplicationLifecycleProvider.lifecycleOwner, productObserver)
        observedProducts[productId] = solveLiveData
    }

    private fun stopObserving(productId: String) {
        observedProducts[productId]?.removeObserver(productObserver)
    }

    /**
     * Takes the active flag and the limit from the detected site; with no site the limit is
     * inactive with 0. Listeners whose reference has been cleared are skipped.
     */
    private fun updateCartLimit(number:Int) {
        val site = site
        cartLimit = if (site != null) {
            CartLimit(site.isCartLimitActive, site.cartLimit, number)
        } else CartLimit(false, 0, number)

        for (listener in mQuantityListeners) {
            listener.get()?.onCartLimitChange(cartLimit)
        }
    }

    /**
     * Empties the cart, publishes success, and forgets the session id in memory only; the
     * persisted id stays until discardPersistedCart. The following evaluateCart takes its
     * empty-cart branch.
     */
    fun clearCart() {
        mCartEvaluation.clear()
        mCartEvaluationLiveData.value = Resource.success(mCartEvaluation)
        shoppingSessionId = null
        evaluateCart()
        ScanRepositoryProvider.repository.showReminderToScanProductsAtCashRegister = false
    }

    /**
     * Deletes the persisted items and vouchers, resets the stored site id and timestamp, and
     * clears the session id, so a later getPersistedCart finds nothing to restore.
     */
    fun discardPersistedCart() {
        DBManagerProvider.instance.clearPersistedCart()
        DBManagerProvider.instance.clearPersistedVouchers()
        persistence.persistedCartSiteId = ""
        persistence.persistedCartTimestamp = 0
        clearPersistedShoppingSessionId()
    }

    /**
     * Guard checks run in order: empty cart, no site, no connection, a failed product. Each marks
     * the cart CartNeedsEvaluation, publishes, and returns; only when all pass is a debounced
     * request scheduled.
     */
    internal fun evaluateCart() {
        // update the cart evaluation, replacing any active evaluation
        mCartEvaluator.cancelComputation()
        if (mCartEvaluation.evaluationItems.isEmpty()) {
            mCartEvaluation.state = CartNeedsEvaluation
            mCartEvaluationLiveData.value = Resource.success(mCartEvaluation)
            //  zero out evaluation result if cart is now empty
            siteId?.let {
                // computeTotal is given a null callback here, so the request is sent for the empty
                // cart but its result never reaches handleEvaluationResult.
                mCartEvaluator.computeTotal(mCartEvaluation.cartItems, promotions, it, null)
            }
            return
        }
        // With no detected site, one of the left-store errors is published instead of sending a
        // request.
        if (siteId == null) {
            mCartEvaluation.state = CartNeedsEvaluation
            handleNoSiteDetectedState()
            return
        }
        // When offline, a CONNECTION error is published and the items are reset to waiting for
        // evaluation.
        if (!ConnectivityRepositoryProvider.instance.isConnected()) {
            mCartEvaluation.state = CartNeedsEvaluation
            setCartEvaluationError(ResourceError.getError(ResourceError.Type.CONNECTION))
            return
        }
        // A single item whose resolutionState is ERROR blocks the whole evaluation, and
        // setCartEvaluationError turns that item into CartItemError.
        for (evaluationItem in mCartEvaluation.evaluationItems) {
            if (evaluationItem.resolutionState == ResolutionState.ERROR) {
                mCartEvaluation.state = CartNeedsEvaluation
                setCartEvaluationError(ResourceError.getError(ResourceError.Type.PRODUCT_NOT_FOUND))
                return
            }
        }

        // Only waiting items move to loading, each carrying its previous evaluation; items already
        // loading, evaluated or in error keep their state.
        for (evaluationItem in mCartEvaluation.evaluationItems) {
            val oldState = evaluationItem.evaluationState
            if (oldState is CartItemNeedsEvaluation) {
                evaluationItem.evaluationState = CartItemEvaluationLoading(oldState.evaluation)
            }
        }
        mCartEvaluationLiveData.value = Resource.loading(mCartEvaluation)

        // Any NOT_RESOLVED item stops the pass after a reload is requested; no request is
        // scheduled, and productObserver may start evaluateCart again once the reloaded product
        // settles.
        if (mCartEvaluation.cartItems.any { it.resolutionState == ResolutionState.NOT_RESOLVED }) {
            reloadUnresolvedItems()
            return
        }
        // debounce the evaluation request
        if (cartReevaluationDebounceTimer != null) cartReevaluationDebounceTimer?.cancelTimer()
        // A new timer on each pass, with the previous one cancelled first, so several changes in
        // quick succession lead to a single reevaluateCart after the last of them.
        cartReevaluationDebounceTimer = LifecycleAwareTimer { reevaluateCart() }

        cartReevaluationDebounceTimer?.startTimer(250)
    }

    /**
     * Exposes the same LiveData read-only; its value always wraps the shared mCartEvaluation.
     */
    val cartEvaluation: LiveData<Resource<CartEvaluation>> get() {
        return mCartEvaluationLiveData
    }

    fun getCartLimit(): CartLimit {
        return cartLimit
    }

    /**
     * Sums quantities rather than distinct products: two of one product and three of another give
     * 5.
     */
    val numberOfItemsInCart: Int
        get() {
            var count = 0
            for (cartItem in mCartEvaluation.cartItems) {
                count += cartItem.quantityInCart
            }
            return count
        }

    fun getQuantity(productId: String): Int {
        return mCartEvaluation.evaluatedItemWithId(productId)?.cartItem?.quantityInCart ?: 0
    }

    /**
     * True only when a site is detected, its limit is active, and the count has reached it; with a
     * limit of 10 and 10 units in the cart, addOrIncrementQuantity refuses further additions.
     */
    internal fun isCartLimitReached(): Boolean {
        val site = site
        if (site != null && site.isCartLimitActive && numberOfItemsInCart >= site.cartLimit) {
            return true
        }
        return false
    }

    internal fun getShoppingSessionId(): String? = shoppingSessionId

    /**
     * Acts only when the in-memory cart is empty and a persisted cart exists for this site. A cart
     * persisted today is offered to the handler with a restore action and a discard action; an
     * older one is cleared and discarded without asking.
     */
    internal fun handlePersistedCartIfNeeded(siteId: String, cartRestorationConfirmationHandler: CartRestorationHandler) {
        val persistedCart = getPersistedCart(siteId)
        if (mCartEvaluation.cartItems.isEmpty() && persistedCart != null) {
            if(DateUtils.isToday(persistedCart.timestamp) && persistedCart.cartItems.isNotEmpty()) {
            cartRestorationConfirmationHandler.showCartRestorationConfirmation(
                CartRestorationHandler.CartRestorationConfirmationRequestParams(
                    persistedCart,
                    { restorePersistedCart(persistedCart) },
                    { discardPersistedCart() },
                )
            )
        } else {
            // persisted cart is not from today or has no items
            clearCart()
            discardPersistedCart()
          }
        }
    }

    /**
     * Keeps at most one request tracked in mCall and cancels it before starting another. Each cart
     * item is matched to the first response position with the same productId; an item with no
     * matching position is left out of evaluatedItems.
     */
    class DefaultCartEvaluator : CartEvaluator {
        private var mCall: RemoteCall<CartEvaluationResponse>? = null

        override fun computeTotal(
            cartItems: List<CartItem>, promotions: List<PromotionRequest>,
            siteId: String, callback: CartEvaluator.CartEvaluatorCallback?) {
            cancelComputation()
            val call: RemoteCall<CartEvaluationResponse> = APICallerProvider.apiCaller.cartRestService
                .evaluate(CartEvaluationRequest(getPositions(cartItems), promotions, siteId))
            call.enqueue(object : APICallback<CartEvaluationResponse>() {
            override fun onSuccess(statusCode: Int, response: CartEvaluationResponse) {
                val evaluatedItems = mutableListOf<EvaluatedCartItem>()
                for (cartItem in cartItems) {
                    for (position in response.positions) {
                        if (cartItem.productId == position.productId) {

                            // Only the first supplemental cost's value and the loyalty badge
                            // content are taken from the position.
                            val evaluation = CartItemEvaluation(position.price, position.value, position.discountedPrice, position.discountedValue,
                                    position.promotions, position.supplementalCosts?.firstOrNull()?.value, position.customerLoyalty?.badgeContent,
                                )
                            val evaluationState: CartItemEvaluationState = CartItemEvaluated(evaluation)
                            evaluatedItems.add(EvaluatedCartItem(cartItem, evaluationState))
                            break
                        }
                    }
                }
                // A null callback, as used for the empty cart, means the successful result is
                // dropped.
                callback?.onCartEvaluationComplete(
                    Resource.success(
                        CartEvaluationResult(
                            response.total, response.discountedTotal, response.promotions, response.totalCustomerLoyalty, evaluatedItems
                        )
                    )
                )
            }

            override fun onError(statusCode: Int, error: ResourceError) {
                // Logs the error type together with the scanned code values of every item, with
                // null for items without a code.
                Timber.e("%s %s", error.type, toScanCodeList(cartItems))
                // Reports the failure with no data; handleEvaluationResult turns it into a
                // published cart error.
                callback?.onCartEvaluationComplete(Resource.error(error, null))
            }

            private fun toScanCodeList(list: List<CartItem>): List<String?> {
                val scanCodeList: MutableList<String?> = mutableListOf()
                with(list) {
                    forEach { cartItem ->
                        val ean = cartItem.scannedCode
                        scanCodeList.add(ean?.value)
                    }
                }
                return scanCodeList
            }
        })

            mCall = call
        }

        /**
         * Cancels the tracked call unless it is already cancelled; mCall keeps pointing at that
         * call until the next computeTotal replaces it.
         */
        override fun cancelComputation() {
            mCall?.apply {
                if (!isCanceled) {
                    cancel()
                }
            }
        }

        /**
         * Builds one position per cart item from its quantity, its product id and the raw scanned
         * code value, or null when the item has no code.
         */
        private fun getPositions(cartItems: List<CartItem>): MutableList<PositionRequest> {
            val positions = mutableListOf<PositionRequest>()
            for (cartItem in cartItems) {
                val scannedCode: String? = if (cartItem.scannedCode == null) null else cartItem.scannedCode?.value
                positions.add(PositionRequest(cartItem.quantityInCart, cartItem.productId, scannedCode))
            }
            return positions
        }
    }
}
