package app.prize3

import app.prize.PrizeDetailTemplate
import app.prize.RafflePrize
import app.prize.Style

/**
 * Prize holds a prize together with its trademark, style and template.
 */
data class Prize(
    val prize: RafflePrize,
    val trademark: String?,
    val style: Style,
    val template: PrizeDetailTemplate
) : PrizeState
