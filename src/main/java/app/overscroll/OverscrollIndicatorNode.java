/*
 * Draw node that paints a translucent overlay on top of its content. The overlay depends on the
 * pressed, focused and hovered flags. On attach it launches an InteractionCollector in the node's
 * coroutine scope and hands it this node. draw reads the three flags each time it runs.
 */
package app.overscroll;

import drawing.DrawScope;

import graphics.SolidColor;

import interaction.InteractionSource;

import jobs.CoroutineBuilders;

import nodes.ContentDrawScope;
import nodes.DrawModifierNode;

import ui.ModifierNode;

public final class OverscrollIndicatorNode extends ModifierNode implements DrawModifierNode {
    public boolean pressed;
    public boolean focused;
    public boolean hovered;
    public final InteractionSource interactionSource;

    public OverscrollIndicatorNode(InteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public final void onAttach() {
        CoroutineBuilders.launch(getCoroutineScope(), null, null, new InteractionCollector(this, null), 3);
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        // The content is drawn first so the overlay sits on top of it.
        contentDrawScope.drawContent();
        DrawScope drawScope = contentDrawScope.drawScope;
        // Pressed takes precedence and gives a 0.3 alpha fill over the full size. Focused or
        // hovered gives 0.1. With none of the three set, only the content is drawn.
        if (this.pressed) {
            DrawScope.fill(contentDrawScope, SolidColor.copy(0.3f, SolidColor.DEFAULT), 0L, drawScope.size(), 0.0f, null, 122);
        } else if (this.focused || this.hovered) {
            DrawScope.fill(contentDrawScope, SolidColor.copy(0.1f, SolidColor.DEFAULT), 0L, drawScope.size(), 0.0f, null, 122);
        }
    }
}
