/*
 * Stores the arguments of one of two badge calls and replays that call when invoked with a
 * composer. The constructor that runs picks the target: the first sets kind 0 for
 * CrashLogger.CountBadge and the second sets kind 1 for CardComponents.NumberBadge. invoke then
 * branches on kind and casts number back to the type that constructor accepted.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.raffle.ui2.CardComponents
import app.components.CrashLogger

/**
 * Badge lambda
 */
internal class BadgeLambda : Function2<Composer?, Int, Unit> {
    /**
     * Set once by a constructor and read by invoke, where any value other than 0 takes the
     * NumberBadge branch.
     */
    private val kind: Int
    // Int? for kind 0, String for kind 1
    private val number: Any?
    private val width: Long
    private val height: Long
    private val modifier: Modifier
    private val changedFlags: Int
    private val content: Int?

    constructor(
        content: Int?,
        number: Int?,
        modifier: Modifier,
        width: Long,
        height: Long,
        changedFlags: Int
    ) {
        kind = 0
        this.content = content
        this.number = number
        this.modifier = modifier
        this.width = width
        this.height = height
        this.changedFlags = changedFlags
    }

    /**
     * The parameter order differs from the kind-0 constructor: width comes before modifier, with
     * height and content after it. NumberBadge receives the values in this same order.
     */
    constructor(
        number: String,
        width: Long,
        modifier: Modifier,
        height: Long,
        content: Int?,
        changedFlags: Int
    ) {
        kind = 1
        this.number = number
        this.width = width
        this.modifier = modifier
        this.height = height
        this.content = content
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer?, changed: Int) {
        if (kind == 0) {
            CrashLogger.CountBadge(
                content,
                number as Int?,
                modifier,
                width,
                height,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        } else {
            CardComponents.NumberBadge(
                number as String,
                width,
                modifier,
                height,
                content,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
