/*
 * Contract for laying out text under packed constraints, with a multiline flag and a layout
 * Direction, and for computing a size from a width and two heights.
 */
package app.reveal;

import metrics.PixelBounds;
import metrics.Direction;

public interface TextMeasurer
{
    PixelBounds layoutText(
            PixelBounds text,
            long constraints,
            boolean multiline,
            Direction direction
    );

    int measure(
            int width,
            int measuredHeight,
            int textHeight
    );
}
