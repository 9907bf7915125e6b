/*
 * Publishes scroll semantics for an overscroll container. It marks the node as a traversal group
 * and builds a ScrollAxisRange from two ScrollAction instances of kinds 0 and 1 bound to this
 * node, along with the enabled flag. The reversed flag decides which axis property receives the
 * range.
 */
package app.overscroll;

import nodes.SemanticsModifierNode;

import reflect.KProperty;

import semantics.ScrollAxisRange;
import semantics.SemanticsExtensions;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

import ui.ModifierNode;

public final class OverscrollSemanticsNode extends ModifierNode implements SemanticsModifierNode {
    public OverscrollState state;
    public boolean enabled;
    public boolean reversed;

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        KProperty[] kPropertyArr = SemanticsExtensions.properties;
        SemanticsPropertyKey semanticsPropertyKey = SemanticsProperties.traversalGroup;
        KProperty[] kPropertyArr2 = SemanticsExtensions.properties;
        KProperty traversalProperty = kPropertyArr2[6];
        semanticsPropertyKey.set(semanticsPropertyReceiver, Boolean.TRUE);
        ScrollAxisRange scrollAxisRange = new ScrollAxisRange(new ScrollAction(this, 0), new ScrollAction(this, 1), this.enabled);
        // reversed true publishes the range as the vertical scroll axis, and false publishes it as
        // the horizontal one. Exactly one of the two is set on each call.
        if (this.reversed) {
            SemanticsPropertyKey semanticsPropertyKey2 = SemanticsProperties.verticalScrollAxisRange;
            KProperty kProperty = kPropertyArr2[11];
            semanticsPropertyKey2.set(semanticsPropertyReceiver, scrollAxisRange);
        } else {
            SemanticsPropertyKey semanticsPropertyKey3 = SemanticsProperties.horizontalScrollAxisRange;
            KProperty kProperty2 = kPropertyArr2[10];
            semanticsPropertyKey3.set(semanticsPropertyReceiver, scrollAxisRange);
        }
    }
}
