/*
 * Turns a tab tap into a TabStatus callback: kind 0 reports Inactive, and any other kind reports
 * Active.
 */
package app.coupon.ui2

import app.home.TabStatus

class TabClickAction(
    private val kind: Int,
    private val onTabClick: (TabStatus) -> Unit
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> onTabClick.invoke(TabStatus.Inactive)
            else -> onTabClick.invoke(TabStatus.Active)
        }
    }

}
