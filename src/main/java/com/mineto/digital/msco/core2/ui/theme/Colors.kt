package com.mineto.digital.msco.core2.ui.theme;

import androidx.compose.material3.ColorScheme;
import material.ColorSchemeFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import com.bumptech.glide.ComposeResources;
import com.mineto.digital.msco.core.R;

public final class ColorsKt {
    /**
     * Packed ARGB value, the single-argument form of the mscoBlue100 style channel constructors.
     */
    private static final long mscoGrey300 = ColorKt.Color(4291611852L);
    private static final long mscoBlue100 = ColorKt.Color(229, 239, 249, 255);
    private static final long mscoBlue800 = ColorKt.Color(0, 101, 203, 255);
    private static final long mscoGreen800 = ColorKt.Color(0, 125, 62, 255);

    /**
     * Builds the light scheme from app color resources, so it must run inside composition and
     * re-reads the resources when they change.
     */
    public static final ColorScheme mscoLightColorScheme(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // The group key has to be unique and stay stable, and it must match the endReplaceGroup
        // call below or composition state gets out of step.
        composerImpl.startReplaceGroup(-636407206);
        long jColorResource = ComposeResources.colorResource(composerImpl, R.color.sc_payment);
        // Unspecified and 0L slots make lightColorScheme keep its own default for those roles.
        long j$iv = Color.Unspecified;
        long jColorResource2 = ComposeResources.colorResource(composerImpl, R.color.sc_failure);
        long j$iv2 = ComposeResources.colorResource(composerImpl, R.color.sc_high_contrast_on_neutral);
        // The same resource as j$iv2, fetched a second time and passed in a different slot of the
        // scheme.
        long jColorResource3 = ComposeResources.colorResource(composerImpl, R.color.sc_high_contrast_on_neutral);
        long j$iv3 = mscoBlue100;
        // The argument positions are fixed by lightColorScheme's parameter order, and the final
        // int is its default-argument bitmask, so reordering or adding colors means that mask has
        // to change too.
        ColorScheme colorScheme = ColorSchemeFactory.lightColorScheme(jColorResource, j$iv, 0L, 0L, j$iv, j$iv2, mscoGreen800, j$iv, 0L, 0L, j$iv3, 0L, j$iv, jColorResource3, j$iv, mscoGrey300, j$iv, 0L, 0L, jColorResource2, j$iv, -12839396);
        composerImpl.endReplaceGroup(false);
        return colorScheme;
    }
}
