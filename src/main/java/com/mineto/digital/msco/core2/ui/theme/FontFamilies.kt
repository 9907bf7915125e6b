package com.mineto.digital.msco.core2.ui.theme;

import collections.ListsKt;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import font.FontListFontFamily;
import font.FontWeights;

import fonts.FontFactory;

import com.mineto.digital.msco.core.R;

public final class FontFamiliesKt {
    /**
     * A single family covering four weights, so text style weight alone picks the file. Each Font
     * is built with the same 12 flag argument.
     */
    private static final FontFamily scFontFamily = new FontListFontFamily(ListsKt.listOf(new Font[]{FontFactory.Font(R.font.sc_font_bold, FontWeights.Bold, 12), FontFactory.Font(R.font.sc_font_medium, FontWeights.Medium, 12), FontFactory.Font(R.font.sc_font_regular, FontWeights.Regular, 12), FontFactory.Font(R.font.sc_font_semibold, FontWeights.SemiBold, 12)}));

    public static final FontFamily getScFontFamily() {
        return scFontFamily;
    }
}
