/*
 * Gives the cart screen its data from the shared cart and site repositories and passes user
 * actions straight to the cart repository. The displayed evaluation merges the repository's
 * evaluation with the site detection state through PairTriggerLiveData. While detection is
 * waiting, the evaluation is shown as loading with its items marked as needing evaluation. The
 * amount to pay is taken only from successful evaluations.
 */
package com.mineto.digital.msco.core.cart

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartNeedsEvaluation
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepository
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.site.location.DeviceLocationPermissionsRequester
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceStatus

open class CartViewModel : ViewModel() {

    private val siteRepository = SiteRepositoryProvider.repository
    /**
     * Both repositories are read once at construction, so replacing the provider's repository
     * later does not affect an existing instance.
     */
    private val cartRepository = CartRepositoryProvider.repository

    /**
     * A LOADING or failed resource gives null. A SUCCESS with discountedTotal 12.5 gives 12.5, and
     * a SUCCESS without a value gives 0.0.
     */
    internal val totalAmountToPay = cartRepository.cartEvaluation.map {
        if (it.status == ResourceStatus.SUCCESS) {
            it.value?.discountedTotal ?: 0.0
        } else {

            null
        }
    }

    /**
     * Emits a new pair whenever either source changes, so the mapping below reruns on evaluation
     * updates and on site state changes.
     */
    private val cartEvaluationTrigger =
        PairTriggerLiveData(cartRepository.cartEvaluation, siteRepository.siteDetectionState)

    val cartEvaluation: LiveData<Resource<CartEvaluation>> =
        cartEvaluationTrigger.map {
            // Only the waiting state alters what is shown; any other site state passes the
            // repository's resource through unchanged.
            val cartEvaluation = if (it.second is SiteDetectionState.WaitingForSiteDetection) {
                // The shown evaluation is a copy holding the same items, so marking it leaves the
                // repository's evaluation as it is.
                val c = it.first.copy(status = ResourceStatus.LOADING, value = it.first.value?.let { shared ->
                    CartEvaluation().apply { evaluationItems.addAll(shared.evaluationItems) }
                })
                // If the evaluation had no value, the copy has none either and no state is set.
                c.value?.state = CartNeedsEvaluation

                c
            } else {
                it.first
            }

            cartEvaluation

        }

    fun increaseQuantityInCart(cartItem: CartItem, isOutsideStore: Boolean) {
        cartRepository.addOrIncrementQuantity(cartItem.productId, cartItem.source, cartItem.scannedCode, isOutsideStore)
    }

    fun decreaseQuantityInCart(cartItem: CartItem) {
        cartRepository.removeOrDecrementQuantity(cartItem.productId)
    }

    fun evaluateCart() {
        cartRepository.evaluateCart()
    }

    fun removeFromCart(cartItem: CartItem) {
        cartRepository.remove(cartItem.productId)
    }

    fun doSiteDetection(activityProvider: SiteRepository.ActivityProvider?) {
        // Nothing happens when the provider or its activity is null.
        activityProvider?.getActivity()?.let {
            siteRepository.doSiteDetection(DeviceLocationPermissionsRequester(it))
        }
    }

    /**
     * Each emitted pair holds the newest value of one source and the current value of the other,
     * which is null if that source has none yet.
     */
    class PairTriggerLiveData<X, Y>(firstVal: LiveData<X>, secondVal: LiveData<Y>) :
        MediatorLiveData<Pair<X, Y>>() {

        init {
            addSource(firstVal) { value = Pair(it, secondVal.value) }
            addSource(secondVal) { value = Pair(firstVal.value, it) }
        }
    }
}
