/*
 * Outline that extends the layout bounds by edgeInset, converted through the density, on two
 * opposite sides. The direction picks which pair of sides.
 */
package app.overscroll;

import geometry.Rect;
import geometry.Size;

import graphics.Outline;
import graphics.PathOutline;
import graphics.ShapeToken;

import units.Density;
import units.LayoutDirection;

public final class OverscrollEdgeShape implements ShapeToken {
    public final int direction;

    public OverscrollEdgeShape(int direction) {
        this.direction = direction;
    }

    @Override
    public final Outline createOutline(long size, Density density, LayoutDirection layoutDirection) {
        switch (this.direction) {
            // Grows the top and bottom edges. For example, if toPx gives 60 on a 100 by 200 size,
            // the rect is (0, -60, 100, 260).
            case 0:
                float inset = density.toPx(OverscrollDefaults.edgeInset);
                return new PathOutline(new Rect(0.0f, -inset, Size.width(size), Size.height(size) + inset));
            // Any direction other than 0 lands here and grows the left and right edges. With the
            // same numbers the rect is (-60, 0, 160, 200).
            default:
                float horizontalInset = density.toPx(OverscrollDefaults.edgeInset);
                return new PathOutline(new Rect(-horizontalInset, 0.0f, Size.width(size) + horizontalInset, Size.height(size)));
        }
    }
}
