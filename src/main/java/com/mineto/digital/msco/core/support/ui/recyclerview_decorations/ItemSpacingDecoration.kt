/*
 * Sets the spacing between RecyclerView items by giving the base divider decoration a margin
 * drawable chosen from a Spacing size. The last item gets no offset at all. The init block picks
 * the drawable once. When spacing is null, no drawable is set and the base class keeps the divider
 * it was built with. getItemOffsets then defers to the base class for every item except the last.
 */
package com.mineto.digital.msco.core.support.ui.recyclerview_decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.core.R

class ItemSpacingDecoration(
    context: Context,
    orientation: Int,
    spacing: Spacing?
) : DividerItemDecoration(context, orientation) {

    enum class Spacing {
        TINY,
        SMALL,
        MEDIUM,
        DEFAULT
    }

    init {
        // The else branch is reached only when spacing is null, because all four enum values are
        // handled above.
        val drawable = when (spacing) {
            Spacing.TINY -> ContextCompat.getDrawable(context, R.drawable.sc_space_tiny_margin)
            Spacing.SMALL -> ContextCompat.getDrawable(context, R.drawable.sc_space_small_margin)
            Spacing.MEDIUM -> ContextCompat.getDrawable(context, R.drawable.sc_space_medium_margin)
            Spacing.DEFAULT -> ContextCompat.getDrawable(context, R.drawable.sc_space_default_margin)
            else -> null
        }
        drawable?.let {
            setDrawable(it)
        }
    }

    // No spacing after the last item
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: with 5 items, position 4 equals 5 - 1, so its rect is emptied. With no adapter,
        // the count falls back to 0 and a view with no holder falls back to -1, so the two match
        // and that view is emptied too.
        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
        if (position == (parent.adapter?.itemCount ?: 0) - 1)
            outRect.setEmpty()
        else
            super.getItemOffsets(outRect, view, parent, state)
    }
}
