/*
 * Row content lambda that emits one labeled icon, passing AppColors.iconTint as its color. Mode 0
 * shows the weekly label with a right arrow, and any other mode shows the brochure label with the
 * brochure icon. Each call skips its content when the change flags masked with 0x11 equal 16 while
 * the composer is skipping. The two companion instances cover both modes.
 */
package app.navigation.routes

import design.Components
import layout.RowScope
import resources.Painters
import runtime.Composer
import app.theme.AppColors

class BrochurePreviewRowLambda(
    private val mode: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(any: Any?, any2: Any?, any3: Any?): Any {
        val weekly = any as RowScope
        val matchWeekly = any2 as Composer
        val flagsWeekly = any3 as Int

        // This local helper holds the mode 0 path and reads the flags and composer captured from
        // the enclosing call.
        fun createWeeklyArrow() {
            if ((flagsWeekly and 0x11) != 16 || !matchWeekly.skipping) {
                val label = Components.stringResource(R.string.icon_weekly, matchWeekly)
                val painter = Painters.painterResource(
                    R.drawable.ic_arrow_right,
                    matchWeekly,
                    0,
                )
                Components.labeledIcon(
                    0,
                    4,
                    AppColors.iconTint,
                    null,
                    painter,
                    label,
                    matchWeekly,
                )
            } else {
                matchWeekly.skipToGroupEnd()
            }
        }

        if (mode != 0) {
            if ((flagsWeekly and 0x11) != 16 || !matchWeekly.skipping) {
                val label = Components.stringResource(R.string.icon_brochure, matchWeekly)
                val painter = Painters.painterResource(
                    R.drawable.ic_brochure,
                    matchWeekly,
                    0,
                )
                Components.labeledIcon(
                    0,
                    4,
                    AppColors.iconTint,
                    null,
                    painter,
                    label,
                    matchWeekly,
                )
            } else {
                matchWeekly.skipToGroupEnd()
            }
            return Unit
        }

        createWeeklyArrow()
        return Unit
    }

    /**
     * weeklyArrow has mode 0 and brochureArrow has mode 1, so callers can share these two
     * instances instead of constructing new ones.
     */
    companion object {
        @JvmField
        val weeklyArrow = BrochurePreviewRowLambda(0)

        @JvmField
        val brochureArrow = BrochurePreviewRowLambda(1)
    }
}
