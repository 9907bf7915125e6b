/*
 * Stores the arguments of one composable call and replays that call when the runtime invokes it
 * with a composer. Each constructor fixes mode and writes its parameters into the same shared
 * slots. So what argument, secondArgument and thirdArgument hold depends on which constructor ran.
 * invoke switches on mode, casts the slots back to what that constructor stored, and passes
 * changed and defaults along.
 */
package app.rewards.ui

import app.auth.ui.Market
import app.auth.ui.MarketItem
import app.ui.category.CategoryComponents
import app.ui.common.SearchBar
import lambdas.ComposableContent
import layout.RowScope
import painter.ImageResource
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

// Recomposition callback that calls one of four composables again with the
// captured arguments; [mode] selects which one.
class ComposeCallWrapper : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors: 0 IconButton, 1 MarketItem, 2 SearchBar, 3 CategoryTile.
     * invoke sends any value other than 0 to 2 to CategoryTile.
     */
    private val mode: Int
    /**
     * Holds the icon in mode 0, the market in 1, the actions lambda in 2 and the subtitle in 3. A
     * cast to another mode's type throws ClassCastException.
     */
    private val argument: Any?
    private val enabled: Boolean
    /**
     * Only the SearchBar constructor accepts null here, which is why the other branches can use
     * !!.
     */
    private val onClick: (() -> Unit)?
    private val secondArgument: Any?
    private val thirdArgument: Any?
    private val modifier: Modifier?
    private val changed: Int
    private val defaults: Int

    /**
     * Mode 3: subtitle goes to argument, name to secondArgument and imageUrl to thirdArgument.
     */
    constructor(
        name: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        subtitle: String?,
        imageUrl: String?,
        changed: Int,
        defaults: Int,
    ) {
        this.mode = 3
        this.secondArgument = name
        this.enabled = enabled
        this.onClick = onClick
        this.modifier = modifier
        this.argument = subtitle
        this.thirdArgument = imageUrl
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Mode 2: actions go to argument, title to secondArgument and content to thirdArgument.
     */
    constructor(
        title: String,
        modifier: Modifier?,
        enabled: Boolean,
        onClick: (() -> Unit)?,
        actions: Function2<Composer, Int, Unit>?,
        content: ComposableContent,
        changed: Int,
        defaults: Int,
    ) {
        this.mode = 2
        this.secondArgument = title
        this.modifier = modifier
        this.enabled = enabled
        this.onClick = onClick
        this.argument = actions
        this.thirdArgument = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Mode 0: icon goes to argument, label to secondArgument and the row content to thirdArgument.
     */
    constructor(
        icon: ImageResource?,
        label: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        content: Function3<RowScope, Composer, Int, Unit>?,
        changed: Int,
        defaults: Int,
    ) {
        this.mode = 0
        this.argument = icon
        this.secondArgument = label
        this.enabled = enabled
        this.onClick = onClick
        this.modifier = modifier
        this.thirdArgument = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Mode 1: the navigate callback takes onClick, while the deselect and brochure callbacks take
     * secondArgument and thirdArgument.
     */
    constructor(
        market: Market,
        enabled: Boolean,
        onNavigateToMarketClick: () -> Unit,
        onDeselectMarketClick: () -> Unit,
        onBrochureClick: () -> Unit,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
    ) {
        this.mode = 1
        this.argument = market
        this.enabled = enabled
        this.onClick = onNavigateToMarketClick
        this.secondArgument = onDeselectMarketClick
        this.thirdArgument = onBrochureClick
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Casts to function types are checked only against the function interface, so a lambda of the
     * wrong signature fails when it is called, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // The second parameter is ignored. Each branch sends updateChangedFlags(changed or 1), so
        // a stored changed of 4 arrives as updateChangedFlags(5).
        when (mode) {
            0 -> {
                val label = secondArgument as String
                val click = onClick!!
                RewardsScreenComponents.IconButton(
                    argument as ImageResource?, label, enabled, click, modifier,
                    thirdArgument as Function3<RowScope, Composer, Int, Unit>?, composer,
                    ComposeUtils.updateChangedFlags(changed or 1), defaults,
                )
            }
            1 -> {
                val market = argument as Market
                val click = onClick!!
                val onDeselectMarketClick = secondArgument as () -> Unit
                val onBrochureClick = thirdArgument as () -> Unit
                MarketItem(
                    market, enabled, click, onDeselectMarketClick, onBrochureClick, modifier, composer,
                    ComposeUtils.updateChangedFlags(changed or 1), defaults,
                )
            }
            2 -> {
                val title = secondArgument as String
                val content = thirdArgument as ComposableContent
                SearchBar(
                    title, modifier, enabled, onClick, argument as Function2<Composer, Int, Unit>?, content, composer,
                    ComposeUtils.updateChangedFlags(changed or 1), defaults,
                )
            }
            else -> {
                val name = secondArgument as String
                val click = onClick!!
                CategoryComponents.CategoryTile(
                    name, enabled, click, modifier, argument as String?, thirdArgument as String?, composer,
                    ComposeUtils.updateChangedFlags(changed or 1), defaults,
                )
            }
        }
    }
}
