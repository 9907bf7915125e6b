/*
 * Defines the closed set of analytics events the app can emit, each pairing a fixed rawValue key
 * with whatever payload that event needs. Events fall into four sealed families: user actions,
 * timers, state changes and screen views, with payment screens grouped under screen views. Because
 * every level is sealed, a `when` over TrackingEvent or any one family can be exhaustive without
 * an else branch.
 */
package com.mineto.digital.msco.core.tracking

import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.site.Site
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.scanner.ScannedCode

/**
 * rawValue is set by each subclass's constructor call, so every instance of one event type shares
 * the same key, and only the payload fields vary between instances.
 */
sealed class TrackingEvent(
    val rawValue: String,
) {
    sealed class Action(rawValue: String) : TrackingEvent(rawValue) {

        /**
         * As a data object it gets a generated toString printing its name, while plain objects
         * such as CartAbandoned fall back to the base toString below.
         */
        data object UserFeedback : Action("UserFeedback")
        object CartAbandoned : Action("Cart.Abandon")
        data class VoucherScan(val voucher: Voucher) : Action("Voucher.Scan")
        data class VoucherScanError(val scannedCode: ScannedCode, val error: ResourceError) : Action("Voucher.Scan.Error")
        data class TapRedeemVoucher(val voucher: Voucher) : Action("Tap.Voucher.Redeem")
        data class TapRemoveVoucher(val voucher: Voucher) : Action("Tap.Voucher.Remove")
        data class ProductRemoveFromCart(
            val productNumber: String,
            val product: CartItem,
            val source: ProductSource,
            val isOffline: Boolean?,
            val ean: String?,
            val scannedCode: ScannedCode?,
            val quantityChangeType: QuantityChangeType
        ) : Action("Product.RemoveFromCart") {
            /**
             * Replaces the generated data-class toString so the log shows only the product's name
             * and the scanned code's value, leaving out isOffline and ean.
             */
            override fun toString(): String {
                return "ProductRemoveFromCart(productNumber=$productNumber, product=${product.productName}, source=$source, scannedCode=${scannedCode?.value}, quantityChangeType=$quantityChangeType)"
            }
        }
        /**
         * Has exactly the same fields as ProductRemoveFromCart; the two are told apart only by
         * type and rawValue.
         */
        data class ProductAddToCart(
            val productNumber: String,
            val product: CartItem,
            val source: ProductSource,
            val isOffline: Boolean?,
            val ean: String?,
            val scannedCode: ScannedCode?,
            val quantityChangeType: QuantityChangeType
        ) : Action("Product.AddToCart") {
            override fun toString(): String {
                return "ProductAddToCart(productNumber=$productNumber, product=${product.productName}, source=$source, scannedCode=${scannedCode?.value}, quantityChangeType=$quantityChangeType)"
            }
        }
        /**
         * Carries an optional single product alongside a products list, so a consumer may need to
         * check both.
         */
        data class ScanResult(
            val ean: String,
            val product: ProductDetail?,
            val scannedCode: ScannedCode,
            val products: List<ProductDetail>,
        ) : Action("Product.Scan.Result")
        data class ProductScanNotFound(val ean: String) : Action("Product.Scan.NotFound")
        data class ProductScanError(val scannedCode: ScannedCode, val error: ResourceError) : Action("Product.Scan.Error")
        data class AddToCartActionInputConfirmed(val product: ProductDetail, val amount: Int) : Action("Product.Add.To.Cart.Action.Input.Confirmed")
        data class AddToCartActionInputDismissed(val product: ProductDetail) : Action("Product.Add.To.Cart.Action.Input.Dismissed")
        data class CodeScanned(val scannedCode: ScannedCode) : Action("Product.Scan")
        /**
         * Nested in Action and shared by both cart events, so it is referenced as
         * Action.QuantityChangeType.
         */
        enum class QuantityChangeType {
            QUANTITY_CHANGE, ADDITION, REMOVAL
        }
        enum class ProductSource {
            SCAN, SEARCH, MANUAL_INPUT
        }
    }

    /**
     * Timer events are payload-free singletons, so each timer key has exactly one instance.
     */
    sealed class Timer(rawValue: String) : TrackingEvent(rawValue) {

        object ShoppingTime : Timer("Shopping.Time")
        object PaymentTime : Timer("Payment.Time")
        object SiteDetectionTime : Timer("Site.Detected.Time")

    }

    sealed class State(rawValue: String) : TrackingEvent(rawValue) {

        object AppOpen : State("App.Open")
        data class SiteExited(val storeID: String, val site: Site) : State("Site.Exited")
        data class SiteDetected(val storeID: String, val valid: Boolean, val site: Site) : State("Site.Detected")
        object SiteNotDetected : State("Site.NotDetected")

    }

    /**
     * Screen keys are lowercase and hyphenated, unlike the dot-separated keys of actions and
     * states.
     */
    sealed class ScreenView(rawValue: String) : TrackingEvent(rawValue) {

        object Vouchers : ScreenView("vouchers")
        object VoucherScanner : ScreenView("voucher-scanner")
        data class VoucherDetails(val voucher: Voucher) : ScreenView("voucher-details")
        object Stores : ScreenView("stores")
        object Scanner : ScreenView("scanner")
        /**
         * Takes the scanned code as a plain String, unlike the action events, which hold a
         * ScannedCode.
         */
        data class ProductChooser(val scannedCode: String, val products: List<ProductDetail>) : ScreenView("product-chooser")
        object ManualEanInput : ScreenView("manual-ean-input")
        object Cart : ScreenView("cart")
        data class AddToCartActionInput(val product: ProductDetail) : ScreenView("add-to-cart-action-input")

        /**
         * Nesting the payment screens lets one `is PaymentScreenView` check match all five, while
         * they still count as ScreenView events.
         */
        sealed class PaymentScreenView(rawValue: String) : ScreenView(rawValue) {
            data object SpotCheck : PaymentScreenView("spot-check")
            data object PaymentInit : PaymentScreenView("payment-init")
            data object PaymentSuccess : PaymentScreenView("payment-success")
            data object WaitingForCashRegisterHandover : PaymentScreenView("waiting-for-cash-register-handover")
            data object CashRegisterHandoverComplete : PaymentScreenView("cash-register-handover-complete")
        }

    }

    /**
     * Data classes and data objects generate their own toString, so this name-only form applies
     * only to the plain objects.
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
