/*
 * Feeds Compose previews eleven camera scanner states, and each one pairs a scanner panel state
 * with a cart button state. The first six vary the cart button: empty and undetermined, 1 item at
 * 0.01, 999 items at 9999.99, 99 items loading, a negative total, and a zero total. The later
 * states vary the panel instead: last added item, product chooser, backend error and two
 * max-quantity errors. The list is built in the constructor, and getValues wraps it as a sequence.
 */
package com.mineto.digital.msco.core2.scanner.ui;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import collections.Lists;

import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter;
import com.mineto.digital.msco.core2.cart.ui.model.QuantityButtonState;
import com.mineto.digital.msco.core2.scanner.ui.model.BackendErrorState;
import com.mineto.digital.msco.core2.scanner.ui.model.CameraScannerUiState;
import com.mineto.digital.msco.core2.scanner.ui.model.CartButtonState;
import com.mineto.digital.msco.core2.scanner.ui.model.LastAddedCartItemState;
import com.mineto.digital.msco.core2.scanner.ui.model.LoadingState;
import com.mineto.digital.msco.core2.scanner.ui.model.MaxQuantityExceededErrorState;
import com.mineto.digital.msco.core2.scanner.ui.model.ProductChooserState;
import com.mineto.digital.msco.core2.scanner.ui.model.ReadyState;
import com.mineto.digital.msco.core2.scanner.ui.model.ScannedItemInfoState;
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceEvaluated;
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceLoading;
import com.mineto.digital.msco.core2.scanner.ui.model.TotalPriceUndetermined;
import com.mineto.digital.msco.util.network.response.ErrorBackendMessage;

final class CameraScannerUiStateProvider implements PreviewParameterProvider<CameraScannerUiState> {
    /**
     * Cart button with count 0 and an undetermined total, reused by the first state and the last
     * five so that those previews differ only in the panel.
     */
    private final CartButtonState emptyCartButton;

    /**
     * Holds the eleven states in display order, and getValues wraps this list on each call.
     */
    private final List<CameraScannerUiState> values;

    public CameraScannerUiStateProvider() {
        // Assigned before values because the list below reads it, and Java rejects a read of a
        // blank final field before it is definitely assigned.
        emptyCartButton = new CartButtonState(0, TotalPriceUndetermined.INSTANCE);
        // The last-added state is filled from the first preview product. It takes the thumbnail
        // string only when both the main image and its thumbnail are non-null, otherwise null. The
        // price is formatted from its double value by PriceFormatter, or is null when the price is
        // null. The quantity is 1. Both this state and the chooser need ProductDetailPreviewData
        // to hold at least one product, because get(0) throws on an empty list.
        values = Lists.listOf(new CameraScannerUiState(
                ReadyState.INSTANCE,
                emptyCartButton
        ),
                new CameraScannerUiState(
                        ReadyState.INSTANCE,
                        new CartButtonState(1, new TotalPriceEvaluated(0.01))
                ),
                new CameraScannerUiState(
                        ReadyState.INSTANCE,
                        new CartButtonState(999, new TotalPriceEvaluated(9999.99))
                ),
                new CameraScannerUiState(
                        ReadyState.INSTANCE,
                        new CartButtonState(99, TotalPriceLoading.INSTANCE)
                ),
                new CameraScannerUiState(
                        LoadingState.INSTANCE,
                        new CartButtonState(1, new TotalPriceEvaluated(-2.49))
                ),
                new CameraScannerUiState(
                        new ScannedItemInfoState("JIM BEAM WHISKEY", null),
                        new CartButtonState(2, new TotalPriceEvaluated(0.0))
                ),
                new CameraScannerUiState(
                        new LastAddedCartItemState(
                                ProductDetailPreviewData.INSTANCE.getProducts().get(0).getProductId(),
                                ProductDetailPreviewData.INSTANCE.getProducts().get(0).getMainImage() != null && ProductDetailPreviewData.INSTANCE.getProducts().get(0).getMainImage().getThumbnail() != null ? ProductDetailPreviewData.INSTANCE.getProducts().get(0).getMainImage().getThumbnail().toString() : null,
                                ProductDetailPreviewData.INSTANCE.getProducts().get(0).getAgeRestricted(),
                                ProductDetailPreviewData.INSTANCE.getProducts().get(0).getProductName(),
                                ProductDetailPreviewData.INSTANCE.getProducts().get(0).getPrice() != null ? PriceFormatter.format(ProductDetailPreviewData.INSTANCE.getProducts().get(0).getPrice().doubleValue()) : null,
                                new QuantityButtonState(1)
                        ),
                        emptyCartButton
                ),
                new CameraScannerUiState(
                        new ProductChooserState(ProductDetailPreviewData.INSTANCE.getProducts()),
                        emptyCartButton
                ),
                new CameraScannerUiState(
                        new BackendErrorState(new ErrorBackendMessage("Dieses Produkt kannst du nur an der Kasse scannen")),
                        emptyCartButton
                ),
                new CameraScannerUiState(
                        new MaxQuantityExceededErrorState(1),
                        emptyCartButton
                ),
                new CameraScannerUiState(
                        new MaxQuantityExceededErrorState(2),
                        emptyCartButton
                )
        );
    }

    @Override
    public Sequence<CameraScannerUiState> getValues() {
        // asSequence is a lazy view over the same list, so every call yields the same eleven
        // instances.
        return CollectionsKt.asSequence(values);
    }
}
