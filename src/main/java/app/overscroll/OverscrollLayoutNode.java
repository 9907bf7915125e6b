/*
 * Layout node for a scrolling container. measure lets the child take unbounded length along the
 * scroll axis and clamps the node's own size to the incoming constraints. It then writes the
 * scroll range, the clamped offset and the viewport length into the shared OverscrollState, which
 * the state's scroll checks and the placement lambda depend on. The vertical flag selects the axis
 * for measurement and for every intrinsic query.
 */
package app.overscroll;

import app.compose.util.ListingKt;

import app.util.collections.NavTypeMap;

import foundation.Orientation;

import functions.ValueCallback;

import layout.IntrinsicMeasurable;
import layout.IntrinsicMeasureScope;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

import nodes.LayoutModifierNode;

import app.ui.overlay.TextEditLambda;

import runtime.MutableIntState;

import snapshots.SnapshotHandle;
import snapshots.SnapshotKt;

import ui.ModifierNode;

import units.Constraints;

public final class OverscrollLayoutNode extends ModifierNode implements LayoutModifierNode {
    public OverscrollState state;
    public boolean enabled;
    public boolean vertical;

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        // Each intrinsic query either forwards the given cross size or replaces it with
        // Integer.MAX_VALUE, depending on vertical. The four methods differ in which mode
        // substitutes it.
        return this.vertical ? measurable.minIntrinsicHeight(Integer.MAX_VALUE) : measurable.minIntrinsicHeight(width);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, IntrinsicMeasurable measurable, long constraints) {
        // Validates the constraints for scrolling along the chosen orientation before the child is
        // measured.
        ListingKt.checkScrollableMeasurement(constraints, this.vertical ? Orientation.Vertical : Orientation.Horizontal);
        // The child is measured with zero minimums and is bounded only across the scroll axis.
        // Along the axis it gets Integer.MAX_VALUE, so it can report its full length.
        Placeable placeable = measurable.measure(Constraints.create(constraints, 0, this.vertical ? Constraints.maxWidth(constraints) : Integer.MAX_VALUE, 0, this.vertical ? Integer.MAX_VALUE : Constraints.maxHeight(constraints), 5));
        int width = placeable.width;
        if (width > Constraints.maxWidth(constraints)) {
            width = Constraints.maxWidth(constraints);
        }
        int height = placeable.height;
        if (height > Constraints.maxHeight(constraints)) {
            height = Constraints.maxHeight(constraints);
        }
        // The node's size is at most the child's size, so the range is never negative. For
        // example, a vertical child 1500 high in a 1000 maximum gives height 1000 and a range of
        // 500.
        int scrollRange = placeable.height - height;
        int horizontalRange = placeable.width - width;
        if (!this.vertical) {
            scrollRange = horizontalRange;
        }
        OverscrollState overscrollState = this.state;
        MutableIntState maxValue = overscrollState.maxValue;
        MutableIntState value = overscrollState.value;
        // maxValue is published before the offset is clamped, so both agree after this measure.
        maxValue.set(scrollRange);
        // Clamp the current value inside the current snapshot without recording reads
        SnapshotHandle snapshot = SnapshotKt.currentSnapshot();
        ValueCallback readObserver;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        } else {
            readObserver = null;
        }
        SnapshotHandle previous = SnapshotKt.makeCurrent(snapshot);
        try {
            // Continuing the example, a stored offset of 700 drops to 500. An offset of 300 is
            // left unchanged.
            if (value.get() > scrollRange) {
                value.set(scrollRange);
            }
        } finally {
            // This runs in a finally block, so the previous snapshot and its read observer come
            // back even if the write throws. If there was no current snapshot, a null observer is
            // restored.
            SnapshotKt.restore(snapshot, previous, readObserver);
        }
        // Stores the visible length along the scroll axis: height when vertical, width otherwise.
        this.state.viewportSize.set(this.vertical ? height : width);
        // The result has an empty alignment-line map. Placement goes to a TextEditLambda that
        // receives this node, the scroll range and the measured child.
        return measureScope.layout(width, height, NavTypeMap.EMPTY, new TextEditLambda(this, scrollRange, placeable, 1));
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        return this.vertical ? measurable.maxIntrinsicHeight(width) : measurable.maxIntrinsicHeight(Integer.MAX_VALUE);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return this.vertical ? measurable.minIntrinsicWidth(height) : measurable.minIntrinsicWidth(Integer.MAX_VALUE);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return this.vertical ? measurable.maxIntrinsicWidth(Integer.MAX_VALUE) : measurable.maxIntrinsicWidth(height);
    }
}
