/*
 * Captures one of two composable calls with its arguments in shared fields and repeats it on
 * invoke; each constructor fixes kind, and the branch for that kind casts first and second back to
 * the types that constructor stored.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.missions.MissionTabs
import app.prize.PromoTemplate

/**
 * Recomposition lambda shared by two composables, selected by [kind]:
 * 0 = [RaffleBannerComposables.drawSideTemplate], 1 = [MissionTabs.tabItem].
 */
class TemplateTitleLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?
    val number: Int
    val flags: Int

    /**
     * Here number carries the changed flags and flags the default-argument mask.
     */
    constructor(template: PromoTemplate, flag: Boolean, modifier: Modifier, number: Int, flags: Int) {
        kind = 0
        first = template
        this.flag = flag
        second = modifier
        this.number = number
        this.flags = flags
    }

    /**
     * Here number is tabItem's own int argument, so flags carries the changed flags and no mask is
     * passed.
     */
    constructor(title: String, number: Int, flag: Boolean, onClick: () -> Unit, flags: Int) {
        kind = 1
        first = title
        this.number = number
        this.flag = flag
        second = onClick
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val template = first as PromoTemplate
                // second is cast to a nullable Modifier, so a null stored there passes through to
                // drawSideTemplate.
                RaffleBannerComposables.drawSideTemplate(
                  template, flag, second as Modifier?, composer, updateChangedFlags(number or 1), flags
                )
            }
            else -> {
                val title = first as String
                val onClick = second as () -> Unit
                MissionTabs.tabItem(
                  title, number, flag, onClick, composer, updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
