/*
 * Converts scanner output into the app's own types: an Integer format code becomes a
 * ScannedCodeType and a Point array becomes ScannedCodeCorners. The private convert overloads do
 * the work, and the public access$convert methods forward to them so code outside this class can
 * call them.
 */
package com.mineto.digital.msco.util.scanner.provider;

import android.graphics.Point;

import com.mineto.digital.msco.util.scanner.ScannedCodeCorners;
import com.mineto.digital.msco.util.scanner.ScannedCodeType;

public final class MlKitProviderKt {
    private static final boolean SHOW_DEBUG_OVERLAY = false;

    public static final ScannedCodeCorners access$convert(Point[] points) {
        return convert(points);
    }

    public static final ScannedCodeType access$convert(Integer format) {
        return convert(format);
    }

    // Maps an ML Kit barcode format constant to a ScannedCodeType.
    private static final ScannedCodeType convert(Integer format) {
        // The checks run in sequence against fixed codes; null, -1 and any unmatched value all end
        // as UNKNOWN, so the result is never null.
        if (format != null && format.intValue() == 4096) {
            return ScannedCodeType.AZTEC;
        }
        if (format != null && format.intValue() == 1) {
            return ScannedCodeType.CODE_128;
        }
        if (format != null && format.intValue() == 32) {
            return ScannedCodeType.EAN_13;
        }
        if (format != null && format.intValue() == 64) {
            return ScannedCodeType.EAN_8;
        }
        if (format != null && format.intValue() == 256) {
            return ScannedCodeType.QR;
        }
        if (format != null && format.intValue() == 512) {
            return ScannedCodeType.UPC_A;
        }
        if (format != null && format.intValue() == 1024) {
            return ScannedCodeType.UPC_E;
        }
        if (format != null && format.intValue() == 128) {
            return ScannedCodeType.ITF;
        }
        if (format != null && format.intValue() == -1) {
            return ScannedCodeType.UNKNOWN;
        }
        if (format != null && format.intValue() == 16) {
            return ScannedCodeType.DATA_MATRIX;
        }
        return ScannedCodeType.UNKNOWN;
    }

    private static final ScannedCodeCorners convert(Point[] points) {
        // A null array gives corners from the no-argument constructor instead of failing.
        if (points == null) {
            return new ScannedCodeCorners();
        }
        // Needs at least four points, flattened in order as x,y pairs; for example, points[0] =
        // (10, 20) supplies the first two arguments.
        return new ScannedCodeCorners(points[0].x, points[0].y, points[1].x, points[1].y, points[2].x, points[2].y, points[3].x, points[3].y);
    }
}
