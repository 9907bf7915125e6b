/*
 * Callback from a ProductChooserView: either a chosen product with its thumbnail view, or
 * cancellation, each passing the view itself.
 */
package com.mineto.digital.msco.core.scanning;

import android.widget.ImageView;

import com.mineto.digital.msco.core.product.detail.ProductDetail;

public interface ProductChooserViewListener {

    void onProductSelected(ProductDetail product, ProductChooserView productChooserView, ImageView thumbnailImageView);

    void onCancelSelectingProduct(ProductChooserView productChooserView);
}
