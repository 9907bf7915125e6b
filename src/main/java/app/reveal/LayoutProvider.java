/*
 * Callback that returns the shape outline for a packed position, an offset scope and a direction.
 */
package app.reveal;

import metrics.OffsetScope;
import metrics.Direction;
import graphics.ShapeOutline;

public interface LayoutProvider
{
    ShapeOutline getLayoutAt(
            long position,
            OffsetScope scope,
            Direction direction
    );
}
