/*
 * Draws a horizontal separator of fixed height below every RecyclerView item except the adapter's
 * last, inset by leftPadding on the left. getItemOffsets reserves space under each item, and
 * onDraw fills that space with paint.
 */
package com.mineto.digital.msco.util.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.util.ContextProvider

open class SeparatorItemDecoration @JvmOverloads constructor(
    color: Int,
    private val leftPadding: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * The height is read from resources on first access, not at construction.
     */
    val height by lazy {
        ContextProvider.context.resources
            .getDimensionPixelSize(R.dimen.sc_divider_height)
    }

    val paint = Paint().apply {
        style = Paint.Style.FILL
        this.color = color
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // No separator below the last item.
        if ((parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1) != ((parent.adapter?.itemCount ?: 0) - 1)) {
            // The space is reserved only at the bottom, matching the rectangle drawn in onDraw.
            outRect.set(0, 0, 0, height)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).let {
                // Same last-item test as getItemOffsets. If the adapter is empty or null, the last
                // index is -1, so a child without a position (also -1) gets no separator.
                if ((parent.getChildViewHolder(it)?.absoluteAdapterPosition ?: -1) != ((parent.adapter?.itemCount ?: 0) - 1)) {
                    // The rectangle spans from the child's bottom down by height pixels. Its left
                    // edge is shifted right by leftPadding.
                    c.drawRect(
                        it.left + leftPadding.toFloat(),
                        it.bottom.toFloat(),
                        it.right.toFloat(),
                        it.bottom.toFloat() + height,
                        paint,
                    )
                }
            }
        }
    }
}
