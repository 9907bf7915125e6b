/*
 * Builds restart lambdas that call Toolbar or SectionHeader again with the captured title, label,
 * modifier, click action and defaults. Each call passes the changed flags with bit 1 set through
 * updateChangedFlags, and puts the flags and defaults first, then the modifier, click action,
 * title, label and composer.
 */
package app.ui.toolbar

import app.coupon.SectionHeader
import app.screens.Toolbar
import core.Unit
import functions.ClickAction
import functions.Function2
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

/** Restart lambda that draws [Toolbar] again with the captured arguments. */
fun ToolbarContent(
    title: String,
    modifier: Modifier,
    label: String,
    navigationOnClick: ClickAction<Unit>,
    changed: Int,
    defaults: Int
): Function2<Composer, Int, Unit> = Function2 { composer, _ ->
    Toolbar(
        ComposeUtils.updateChangedFlags(changed or 1),
        defaults,
        modifier,
        navigationOnClick,
        title,
        label,
        composer
    )
    Unit.INSTANCE
}

/** Restart lambda that draws [SectionHeader] again with the captured arguments. */
fun SectionHeaderContent(
    title: String,
    navigationOnClick: ClickAction<Unit>,
    modifier: Modifier,
    label: String,
    changed: Int,
    defaults: Int
): Function2<Composer, Int, Unit> = Function2 { composer, _ ->
    SectionHeader(
        ComposeUtils.updateChangedFlags(changed or 1),
        defaults,
        modifier,
        navigationOnClick,
        title,
        label,
        composer
    )
    Unit.INSTANCE
}
