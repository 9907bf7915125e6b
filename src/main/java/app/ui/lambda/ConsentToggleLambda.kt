/*
 * Defers a composable that shows a checked flag together with a change callback. It stores two
 * untyped slots, subject and detail, whose real types depend on variant. The general constructor
 * accepts any variant. The two shorter constructors fix variant 0 for an image-resource pair and
 * variant 2 for a bitmap with a caption. invoke casts the slots back to whatever its branch needs.
 */
package app.ui.lambda

import android.graphics.Bitmap
import app.compose.support.ImageResource
import app.consent.ConsentComposables
import ui.entitlements.Entitlement
import app.lists.EntitlementList
import app.login.LoginComposables
import app.modifier.Modifier
import app.runtime.Composer
import app.runtime.ComposerSupport
import app.settings.SettingsKt
import app.toggles.ToggleKt

/**
 * フラグと変更コールバックを受け取るコンポーザブルを再結合する composable lambda。
 * variant で呼び出すコンポーザブルと subject / detail の型が決まる。
 */
class ConsentToggleLambda : (Composer, Int) -> Unit {
    val variant: Int
    /**
     * Depending on variant, this holds an image resource, a callback, a bitmap, an entitlement
     * list or an entitlement.
     */
    val subject: Any?
    val checked: Boolean
    val onCheckedChange: Function1<*, *>
    /**
     * Depending on variant, this holds the second image resource, a callback, the caption string
     * or a two-argument function.
     */
    val detail: Any?
    val modifier: Modifier
    val changedFlags: Int

    /**
     * The variant comes from the caller, so subject and detail must match the casts in that
     * variant's branch. detail arrives typed as a function, which is the form variants 1 and 3 and
     * above read it as.
     */
    constructor(
        subject: Any?,
        checked: Boolean,
        onCheckedChange: Function1<*, *>,
        detail: Function<*>,
        modifier: Modifier,
        changedFlags: Int,
        variant: Int,
    ) {
        this.variant = variant
        this.subject = subject
        this.checked = checked
        this.onCheckedChange = onCheckedChange
        this.detail = detail
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    constructor(
        checked: Boolean,
        modifier: Modifier,
        subject: ImageResource,
        detail: ImageResource,
        onCheckedChange: Function1<*, *>,
        changedFlags: Int,
    ) {
        // Fixed at variant 0, whose branch reads both subject and detail as image resources.
        this.variant = 0
        this.checked = checked
        this.modifier = modifier
        this.subject = subject
        this.detail = detail
        this.onCheckedChange = onCheckedChange
        this.changedFlags = changedFlags
    }

    constructor(
        checked: Boolean,
        onCheckedChange: Function1<*, *>,
        imageBitmap: Bitmap,
        caption: String,
        modifier: Modifier,
        changedFlags: Int,
    ) {
        // Fixed at variant 2, whose branch reads subject as the bitmap and detail as the caption
        // string.
        this.variant = 2
        this.checked = checked
        this.onCheckedChange = onCheckedChange
        this.subject = imageBitmap
        this.detail = caption
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit is set first, so stored flags of 0 become 1.
        val changed = ComposerSupport.updateChangedFlags(changedFlags or 1)
        // Values of 4 and above all reach the entitlement item branch. A subject or detail of the
        // wrong type throws ClassCastException here.
        when (variant) {
            0 -> ToggleKt.IconToggle(checked, modifier, subject as ImageResource, detail as ImageResource, onCheckedChange, composer, changed)
            1 -> SettingsKt.AccountSettings(subject as () -> Unit, checked, onCheckedChange, detail as () -> Unit, modifier, composer, changed)
            2 -> {
                val caption = detail as String
                LoginComposables.CodeImage(checked, onCheckedChange, subject as Bitmap, caption, modifier, composer, changed)
            }
            3 -> ConsentComposables.EntitlementSection(subject as EntitlementList, checked, onCheckedChange, detail as Function2<*, *, *>, modifier, composer, changed)
            else -> ConsentComposables.EntitlementItem(subject as Entitlement, checked, onCheckedChange, detail as Function2<*, *, *>, modifier, composer, changed)
        }
    }
}
