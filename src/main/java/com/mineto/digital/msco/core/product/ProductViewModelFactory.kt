/*
 * Lets ViewModelProvider build a ProductViewModel, passing it the product id, source and scanned
 * code the factory holds.
 */
package com.mineto.digital.msco.core.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.util.scanner.ScannedCode

class ProductViewModelFactory(
    private val productId: String,
    private val source: CartItem.Source,
    private val scannedCode: ScannedCode?

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which the unchecked
        // cast relies on.
        if (modelClass.isAssignableFrom(ProductViewModel::class.java)) {
            return ProductViewModel(productId, source, scannedCode) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
