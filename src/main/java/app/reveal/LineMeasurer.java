/*
 * Contract for laying out text under packed constraints, optionally on one line, and for measuring
 * a line from three ints.
 */
package app.reveal;

import metrics.PixelBounds;

public interface LineMeasurer
{
    PixelBounds layoutText(
            PixelBounds text,
            long constraints,
            boolean singleLine
    );

    int measure(
            int availableWidth,
            int baseline,
            int lineHeight
    );
}
