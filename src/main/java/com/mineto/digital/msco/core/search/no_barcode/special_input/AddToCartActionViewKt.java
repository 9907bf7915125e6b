package com.mineto.digital.msco.core.search.no_barcode.special_input;

public final class AddToCartActionViewKt {
    // Carries the annotations of the WeightInputView declaration.
    public static void WeightInputView$annotations() {
    }
}
