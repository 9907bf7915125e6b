/*
 * Path interpolator on a fixed cubic Bézier curve with control points (0.25, 0.1) and (0.25, 1.0).
 */
package com.mineto.digital.msco.util.animation.interpolator;

import android.view.animation.PathInterpolator;

public final class EaseInOutPathInterpolator extends PathInterpolator {
    public static final int $stable = 0;

    public EaseInOutPathInterpolator() {
        super(0.25f, 0.1f, 0.25f, 1.0f);
    }
}
