/*
 * Wraps one of two composable calls behind a single (Composer, Int) function. Each constructor
 * records a kind and packs its values into shared fields, and icon and content hold objects of
 * different types for each kind. invoke branches on kind, casts those two fields back, and calls
 * IconToggleRow for kind 0 or RangeLabels for kind 1. The cast types depend on which constructor
 * ran, so a new kind needs its own constructor and branch.
 */
package app.raffle3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import app.components.CrashLogger
import app.labels.LabelComponents

/**
 * Label display lambda
 */
internal class LabelLambda : Function2<Composer?, Int, Unit> {
    /**
     * 0 means the Painter/ComposableLambda constructor ran and 1 means the TextStyle/PaddingValues
     * one ran. invoke treats any non-zero value as 1.
     */
    private val kind: Int
    private val textColor: Long
    private val subtitleColor: Long
    private val title: String
    private val subtitle: String
    // Painter for kind 0, TextStyle for kind 1
    private val icon: Any
    // ComposableLambda for kind 0, PaddingValues for kind 1
    private val content: Any
    private val modifier: Modifier
    private val changedFlags: Int

    /**
     * startLabel and endLabel are stored in title and subtitle, so RangeLabels receives them in
     * that order.
     */
    constructor(
        textColor: Long,
        subtitleColor: Long,
        startLabel: String,
        endLabel: String,
        labelStyle: TextStyle,
        padding: PaddingValues,
        modifier: Modifier,
        changedFlags: Int
    ) {
        kind = 1
        this.textColor = textColor
        this.subtitleColor = subtitleColor
        title = startLabel
        subtitle = endLabel
        icon = labelStyle
        content = padding
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    constructor(
        icon: Painter,
        title: String,
        subtitle: String,
        toggleContent: ComposableLambda,
        modifier: Modifier,
        textColor: Long,
        subtitleColor: Long,
        changedFlags: Int
    ) {
        kind = 0
        this.icon = icon
        this.title = title
        this.subtitle = subtitle
        content = toggleContent
        this.modifier = modifier
        this.textColor = textColor
        this.subtitleColor = subtitleColor
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer?, changed: Int) {
        if (kind == 0) {
            CrashLogger.IconToggleRow(
                icon as Painter,
                title,
                subtitle,
                content as ComposableLambda,
                modifier,
                textColor,
                subtitleColor,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        } else {
            // Here the two colors come first, whereas IconToggleRow takes them after modifier.
            // icon and content are cast to the kind-1 types stored by the first constructor.
            LabelComponents.RangeLabels(
                textColor,
                subtitleColor,
                title,
                subtitle,
                icon as TextStyle,
                content as PaddingValues,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
