package com.mineto.digital.msco.core.search.no_barcode.special_input;

public final class AddToCartActionInputFormatterKt {
    // Carries the annotations of the WeightInputFormatter declaration.
    public static void WeightInputFormatter$annotations() {
    }
}
