/*
 * Transforms a DisplayInfo's bounding rectangle and corner points through a Matrix, inside the
 * constructor. It writes the mapped values into the Rect and Points that getBounds and getCorners
 * return, and keeps the DisplayInfo as source.
 */
package app.scan.geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.display.DisplayInfo;

/**
 * Maps the result's bounding box and corner points through the given matrix, in place.
 */
public final class MatrixMappedResult {

    public final DisplayInfo source;

    public MatrixMappedResult(
        final DisplayInfo result,
        final Matrix matrix
    ) {
        this.source = result;

        final Rect outerBounds = result.getBounds();
        if (outerBounds != null) {
            Rect mappedRegion = outerBounds;

            // A null matrix leaves both the bounds and the corners unchanged.
            if (matrix != null) {
                final RectF temp = new RectF(outerBounds);
                // mapRect yields the axis-aligned box around the transformed rectangle, so a
                // rotation can enlarge it. The float edges are then truncated toward zero by the
                // int casts, so 10.7 becomes 10.
                matrix.mapRect(temp);
                mappedRegion = new Rect(
                    (int) temp.left, (int) temp.top,
                    (int) temp.right, (int) temp.bottom
                );
            }

            outerBounds.set(mappedRegion);
        }

        Point[] corners = result.getCorners();
        // A null corner array is skipped; an empty one passes through the loops doing nothing.
        if (corners != null) {
            if (matrix != null) {
                // mapPoints works on a flat array, so the points are packed as x0, y0, x1, y1 and
                // so on; two corners fill four slots.
                final float[] temp = new float[corners.length * 2];
                for (int i = 0; i < corners.length; i++) {
                    temp[i * 2] = corners[i].x;
                    temp[i * 2 + 1] = corners[i].y;
                }
                matrix.mapPoints(temp);

                for (int i = 0; i < corners.length; i++) {
                    // Mapped coordinates are truncated to int in the same way as the bounds.
                    corners[i].set((int) temp[i * 2], (int) temp[i * 2 + 1]);
                }
            }
        }
    }
}
