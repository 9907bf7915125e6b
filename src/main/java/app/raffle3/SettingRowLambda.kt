/*
 * Captures the full argument list of a SettingRow call and replays it against the composer it is
 * invoked with. The arguments include three modifiers, two colors, a click handler and optional
 * trailing row content.
 */
package app.raffle3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger

/**
 * Setting row display lambda
 */
internal class SettingRowLambda(
    private val title: String,
    private val subtitle: String,
    private val iconContent: ComposableLambda,
    private val toggleContent: ComposableLambda,
    private val modifier: Modifier,
    private val secondaryModifier: Modifier,
    private val tertiaryModifier: Modifier,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val onClick: () -> Unit,
    private val trailingContent: Function3<RowScope, Composer, Int, Unit>?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Three trailing masks are forwarded. The first gains bit 0 and goes through
     * updateChangedFlags, the second goes through updateChangedFlags unchanged, and flags is
     * passed as stored. trailingContent may be null and is handed on as is.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CrashLogger.SettingRow(
            title,
            subtitle,
            iconContent,
            toggleContent,
            modifier,
            secondaryModifier,
            tertiaryModifier,
            titleColor,
            subtitleColor,
            onClick,
            trailingContent,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
            flags
        )
    }
}
