/*
 * Builds an alert's action buttons inside a ConstraintLayout. Each Action becomes a
 * StyleableLoadingButton wired to its callback, loading flag and dismiss lambda. A ConstraintSet
 * then places the buttons either in a column or in a packed horizontal chain. In side-by-side
 * mode, a pre-draw check calls the function again in vertical mode if any title does not fit.
 */
@file:JvmName("CustomDialogKt")

package com.mineto.digital.msco.core.alert

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.doOnPreDraw
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoFragmentCustomDialogBinding
import com.mineto.digital.msco.core.views.StyleableLoadingButton

internal fun setActions(
    actions: List<Action>,
    stackVertical: Boolean = false,
    binding: MscoFragmentCustomDialogBinding,
    context: Context,
    dismissAction: () -> Unit,
) {
    // Without clearing, the vertical rebuild would leave the horizontal buttons beside the new
    // ones.
    binding.fcdActionsLyt.removeAllViews()
    // Both values are lazy, so an empty list reads neither, and smallMargin is only read once a
    // second button needs a gap.
    val defaultHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.sc_alert_button_height) }
    val smallMargin by lazy { context.resources.getDimensionPixelSize(R.dimen.sc_small_margin) }

    var lastButtonId = View.NO_ID

    val views = actions.map { action ->
        val buttonParams = ViewGroup.MarginLayoutParams(0, defaultHeight)
        // A width of 0 lets the constraints decide the width, and the generated id lets the
        // ConstraintSet refer to each button.
        val button = StyleableLoadingButton(context)
            .also { it.layoutParams = buttonParams }
            .also { it.id = View.generateViewId() }
            .also { it.setText(action.title) }
            .also { it.applyButtonStyle(action.style) }
            .also { loadingButton ->
                loadingButton.setOnClickListener {
                    // A null callback is skipped, but loading and dismissal still apply.
                    action.action?.invoke(loadingButton)

                    if (action.loading) {
                        loadingButton.setLoading(true)
                    }

                    if (action.dismissOnClick) {
                        // With dismissOnClick false, the dialog stays open, for example while a
                        // loading button spins.
                        dismissAction()
                    }
                }
            }
        binding.fcdActionsLyt.addView(button)
        button
    }

    // Cloning keeps the container's existing constraints, so applyTo only adds the button links.
    val cs = ConstraintSet().also { it.clone(binding.fcdActionsLyt) }

    if (stackVertical) {
        views.toList().forEach {
            cs.connect(it.id, START, PARENT_ID, START)
            cs.connect(it.id, END, PARENT_ID, END)

            // The first button pins to the parent top, and each later one hangs below the previous
            // button with smallMargin, so three buttons form a column with two gaps.
            if (lastButtonId == View.NO_ID) {
                cs.connect(it.id, TOP, PARENT_ID, TOP)
            } else {
                cs.connect(it.id, TOP, lastButtonId, BOTTOM, smallMargin)
            }

            lastButtonId = it.id
        }
    } else {
        views.forEach {
            if (lastButtonId == View.NO_ID) {
                cs.connect(it.id, START, PARENT_ID, START)
            } else {
                // Linking both ways between neighbours gives the chain the two-sided constraints
                // it needs.
                cs.connect(it.id, START, lastButtonId, END, smallMargin)
                cs.connect(lastButtonId, END, it.id, START, smallMargin)
            }

            // Only the last button closes the row at the parent end, so a single button is tied to
            // both edges and spans the width.
            if (views.last().id == it.id) {
                cs.connect(it.id, END, PARENT_ID, END)
            }

            lastButtonId = it.id
        }

        // A chain needs at least two views, because one button is already held by both edges.
        if (views.size > 1) {
            cs.createHorizontalChain(
                PARENT_ID,
                LEFT,
                PARENT_ID,
                RIGHT,
                views.map { it.id }.toIntArray(),
                null,
                CHAIN_PACKED,
            )
        }
    }

    cs.applyTo(binding.fcdActionsLyt)

    // side-by-side buttons whose titles don't fit are re-laid out vertically
    if (!stackVertical) {
        // The check runs once, before the next draw, when titles have been measured. The recursive
        // call passes true, so it never schedules another check.
        binding.fcdActionsLyt.doOnPreDraw {
            views.forEach {
                if (it.isTitleTooLong) {
                    setActions(actions, true, binding, context, dismissAction)
                    // One title that is too long is enough, so the loop stops after the first
                    // rebuild.
                    return@doOnPreDraw
                }
            }
        }
    }
}
