/*
 * Captures the arguments of one of three composable calls and replays the chosen call when Compose
 * restarts the group. Each constructor fixes its kind and spreads its arguments over the same
 * shared fields, so what a field holds depends on the kind. invoke then casts each field back to
 * match. Every branch sets bit 0 of its flag int before updateChangedFlags, which forces the
 * callee to run. modifier and dateMillis are forwarded in all three branches.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.common.ResultDialog
import app.ui.navigation.NavigationBarItems
import app.ui.navigation.NavigationBarScope
import app.ui.shared.NavigateTo

/**
 * Restart lambda for the top bar (kind 0), the week switcher (kind 1) and the
 * navigation bar items (kind 2). In kinds 1 and 2 [changedBits] carries an int
 * argument of the callee and [defaultBits] the changed flags.
 */
class NavigationLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 replays ResultDialog, 1 replays NavigateTo, and any other value replays
     * NavigationBarItems.
     */
    val kind: Int
    val modifier: Modifier?
    val dateMillis: Long
    /**
     * Holds a P0.t_2 for kind 0, the next-week callback for kind 1 and the NavigationBarScope for
     * kind 2. navigationState likewise holds a Function3, a second Modifier or a b3.y, and onClick
     * holds a no-argument or one-argument function.
     */
    val extra: Any?
    val navigationState: Any?
    val onClick: Function<*>?
    val changedBits: Int
    val defaultBits: Int

    constructor(
        modifier: Modifier?,
        dateMillis: Long,
        extra: P0.t_2?,
        navigationState: Function3<*, *, *, *>?,
        onClick: (() -> Unit)?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 0
        this.modifier = modifier
        this.dateMillis = dateMillis
        this.extra = extra
        this.navigationState = navigationState
        this.onClick = onClick
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(changedBits or 1)
                ResultDialog(modifier, dateMillis, extra as P0.t_2?, navigationState as Function3<*, *, *, *>?, onClick as Function0<Unit>?, composer, flags, defaultBits)
            }
            1 -> {
                // Both week callbacks are cast without a question mark, so they must be present
                // when kind 1 is replayed.
                val onCurrentWeekClick = onClick as Function0<Unit>
                val onNextWeekClick = extra as Function0<Unit>
                val flags = updateChangedFlags(defaultBits or 1)
                val secondModifier = navigationState as Modifier?
                NavigateTo(onCurrentWeekClick, onNextWeekClick, changedBits, modifier, secondModifier, dateMillis, composer, flags)
            }
            else -> {
                // The scope and the item callback must be non-null here, and onClick holds a
                // one-argument function for this kind.
                val scope = extra as NavigationBarScope
                val onNavigationItemClick = onClick as Function1<*, *>
                val flags = updateChangedFlags(defaultBits or 1)
                NavigationBarItems(scope, navigationState as b3.y?, changedBits, onNavigationItemClick, modifier, dateMillis, composer, flags)
            }
        }
    }

    /**
     * Kind 1 keeps the next-week callback in extra and the second modifier in navigationState.
     */
    constructor(
        onCurrentWeekClick: (() -> Unit)?,
        onNextWeekClick: (() -> Unit)?,
        changedBits: Int,
        modifier: Modifier?,
        secondModifier: Modifier?,
        dateMillis: Long,
        defaultBits: Int
    ) {
        kind = 1
        onClick = onCurrentWeekClick
        extra = onNextWeekClick
        this.changedBits = changedBits
        this.modifier = modifier
        navigationState = secondModifier
        this.dateMillis = dateMillis
        this.defaultBits = defaultBits
    }

    /**
     * Kind 2 stores the scope in extra and the item callback in the untyped onClick field.
     */
    constructor(
        scope: NavigationBarScope?,
        navigationState: b3.y?,
        changedBits: Int,
        onNavigationItemClick: Function1<*, *>?,
        modifier: Modifier?,
        dateMillis: Long,
        defaultBits: Int
    ) {
        kind = 2
        extra = scope
        this.navigationState = navigationState
        this.changedBits = changedBits
        onClick = onNavigationItemClick
        this.modifier = modifier
        this.dateMillis = dateMillis
        this.defaultBits = defaultBits
    }
}
