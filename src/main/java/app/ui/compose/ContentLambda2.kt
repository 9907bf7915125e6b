/*
 * Captures the arguments of one of nine composable calls and replays the matching call when
 * Compose restarts the group. A constructor stores its arguments in four untyped slots plus
 * modifier and the two flag ints. invoke then casts each slot back to the type the selected callee
 * expects. Kinds 1, 2 and 8 have their own constructors that fix the kind. The two constructors
 * that take a kind parameter differ only in where modifier sits, matching the argument order of
 * the callees that use them. Every branch sets bit 0 of changedBits and passes defaultBits through
 * unchanged.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import app.itemsheet.Item
import app.itemsheet.OfferDetailsCard
import app.reveal.LayoutHolder
import app.ui.common.ResultTitle
import app.ui.image.ImageSection
import app.ui.image.RequestImage
import app.ui.image.UrlImage
import app.ui.label.ShowMessageAndRevealCanvas
import app.ui.logo.LogoHeader
import app.voucher.VoucherScreen
import app.voucher.data.VoucherState
import app.web.WebPageState

/**
 * Restart lambda shared by several composables; [kind] selects which one is
 * invoked again with the captured arguments.
 */
class ContentLambda2 : Function2<Composer, Int, Unit> {
    /**
     * Selects the callee: 0 ResultTitle, 1 OfferDetailsCard, 2 ImageSection, 3 LayoutHolder.Open,
     * 4 VoucherScreen, 5 UrlImage, 6 RequestImage, 7 LogoHeader, and any other value
     * ShowMessageAndRevealCanvas.
     */
    val kind: Int
    /**
     * The four captured slots change type from kind to kind, so a slot is only meaningful under
     * the cast that the current kind's branch applies.
     */
    val capturedE: Any?
    val capturedF: Any?
    val capturedI: Any?
    val capturedX: Any?
    val modifier: Modifier?
    val changedBits: Int
    val defaultBits: Int

    /**
     * Fixes kind 1 for OfferDetailsCard. All three callbacks must be non-null by the time invoke
     * runs, because that branch casts them without a question mark.
     */
    constructor(
        item: Item?,
        onIncreaseClick: (() -> Unit)?,
        onDecreaseClick: (() -> Unit)?,
        onLongClick: (() -> Unit)?,
        modifier: Modifier?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 1
        capturedE = item
        capturedF = onIncreaseClick
        capturedI = onDecreaseClick
        capturedX = onLongClick
        this.modifier = modifier
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Non-null casts fail if the slot was built with null. This applies to capturedE as String
        // in kinds 0, 3, 5, 7 and 8, and to the Item in kind 1, so those arguments must be
        // present.
        when (kind) {
            0 -> {
                val title = capturedE as String
                // Bit 0 forces the restarted callee to run instead of skipping; for example,
                // changedBits 4 becomes 5 before updateChangedFlags.
                val flags = updateChangedFlags(changedBits or 1)
                ResultTitle(title, modifier, capturedF as String?, capturedI as TextStyle?, capturedX as TextStyle?, composer, flags, defaultBits)
            }
            1 -> {
                val item = capturedE as Item
                val onIncreaseClick = capturedF as Function0<Unit>
                val onDecreaseClick = capturedI as Function0<Unit>
                val onLongClick = capturedX as Function0<Unit>
                val flags = updateChangedFlags(changedBits or 1)
                OfferDetailsCard(item, onIncreaseClick, onDecreaseClick, onLongClick, modifier, composer, flags, defaultBits)
            }
            2 -> {
                // Kind 2 keeps the text in capturedE but passes it fourth, after the bitmap, which
                // follows ImageSection's parameter order.
                val onCodeSizeChanged = capturedF as Function1<*, *>
                val onCodeClick = capturedI as Function0<Unit>
                val flags = updateChangedFlags(changedBits or 1)
                ImageSection(onCodeSizeChanged, onCodeClick, capturedX as Bitmap?, capturedE as String?, modifier, composer, flags, defaultBits)
            }
            3 -> {
                val url = capturedE as String
                val sessionToken = capturedF as String
                val firebaseAppCheckToken = capturedI as String
                val flags = updateChangedFlags(changedBits or 1)
                LayoutHolder.Open(url, sessionToken, firebaseAppCheckToken, modifier, capturedX as WebPageState?, composer, flags, defaultBits)
            }
            4 -> {
                val onVoucherCreated = capturedE as Function0<Unit>
                val onVoucherOverlayClosed = capturedF as Function0<Unit>
                val onBackClick = capturedI as Function0<Unit>
                val flags = updateChangedFlags(changedBits or 1)
                VoucherScreen(onVoucherCreated, onVoucherOverlayClosed, onBackClick, modifier, capturedX as VoucherState?, composer, flags, defaultBits)
            }
            5 -> {
                val url = capturedE as String
                val flags = updateChangedFlags(changedBits or 1)
                val onState = capturedX as Function1<*, *>?
                UrlImage(url, modifier, capturedF as Alignment?, capturedI as ContentScale?, onState, composer, flags, defaultBits)
            }
            6 -> {
                val model = capturedE
                val flags = updateChangedFlags(changedBits or 1)
                RequestImage(model as Z3.i_2, modifier, capturedF as Alignment?, capturedI as ContentScale?, capturedX as Function1<*, *>?, composer, flags, defaultBits)
            }
            7 -> {
                val logoImage = capturedE as String
                val content = capturedX as Function3<*, *, *, *>
                val flags = updateChangedFlags(changedBits or 1)
                LogoHeader(logoImage, modifier, capturedF as String?, capturedI as Alignment.Vertical?, content as E0.i_2, composer, flags, defaultBits)
            }
            else -> {
                val text = capturedE as String
                val painter = capturedF as Painter
                val flags = updateChangedFlags(changedBits or 1)
                ShowMessageAndRevealCanvas(text, painter, modifier, capturedI as Function0<Unit>?, capturedX as Function0<Unit>?, composer, flags, defaultBits)
            }
        }
    }

    constructor(
        onCodeSizeChanged: Function1<*, *>?,
        onCodeClick: (() -> Unit)?,
        bitmap: Bitmap?,
        text: String?,
        modifier: Modifier?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 2
        capturedF = onCodeSizeChanged
        capturedI = onCodeClick
        capturedX = bitmap
        capturedE = text
        this.modifier = modifier
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    /**
     * Generic form for callees that take the first value and then modifier, as kinds 0, 5, 6 and 7
     * do. The kind is not checked, so the caller must pass one whose branch expects this slot
     * layout.
     */
    constructor(
        first: Any?,
        modifier: Modifier?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changedBits: Int,
        defaultBits: Int,
        kind: Int
    ) {
        this.kind = kind
        capturedE = first
        this.modifier = modifier
        capturedF = second
        capturedI = third
        capturedX = fourth
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    /**
     * Generic form for callees that take modifier as the fourth argument, as kinds 3 and 4 do.
     * Here too the kind passed must match this layout.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        modifier: Modifier?,
        fourth: Any?,
        changedBits: Int,
        defaultBits: Int,
        kind: Int
    ) {
        this.kind = kind
        capturedE = first
        capturedF = second
        capturedI = third
        this.modifier = modifier
        capturedX = fourth
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    /**
     * Sets kind 8, which invoke handles in its else branch. Both click callbacks may stay null,
     * since that branch casts them as nullable.
     */
    constructor(
        text: String?,
        painter: Painter?,
        modifier: Modifier?,
        onClick: (() -> Unit)?,
        onSecondaryClick: (() -> Unit)?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 8
        capturedE = text
        capturedF = painter
        this.modifier = modifier
        capturedI = onClick
        capturedX = onSecondaryClick
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }
}
