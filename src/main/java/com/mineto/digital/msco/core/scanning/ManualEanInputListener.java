/*
 * Callback for manual EAN entry: it receives either a list of product details or a voucher for the
 * typed code, with the thumbnail view, or a cancellation.
 */
package com.mineto.digital.msco.core.scanning;

import android.widget.ImageView;

import com.mineto.digital.msco.core.product.detail.ProductDetail;
import com.mineto.digital.msco.core.voucher.Voucher;
import com.mineto.digital.msco.util.util.Either;

import java.util.List;

public interface ManualEanInputListener {

    void onManualEanInputResultReceived(Either<? extends List<ProductDetail>, Voucher> result, String eanCode, ImageView thumbnailImageView);

    void onCancelManualEanInput();
}
