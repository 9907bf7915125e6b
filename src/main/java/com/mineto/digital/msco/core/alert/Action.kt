/*
 * Describes the buttons an alert dialog can show. Each subclass takes its ButtonStyle from the
 * current stylesheet and passes the title, click callback, loading flag and dismiss flag to the
 * sealed base. setActions reads these fields when it builds the dialog's buttons.
 */
package com.mineto.digital.msco.core.alert

import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.views.StyleableLoadingButton
import com.mineto.digital.msco.util.view.ButtonStyle

/**
 * represents an AlertDialog button that can be displayed to the user
 */
sealed class Action(
    val style: ButtonStyle,
    val title: String,
    val loading: Boolean,
    val action: ((StyleableLoadingButton) -> Unit)?,
    val dismissOnClick: Boolean = true,
) {
    /**
     * Only this variant exposes loading. When it is true, the button switches to its loading state
     * after the callback runs.
     */
    class Default @JvmOverloads constructor(
        title: String,
        loading: Boolean = false,
        dismissOnClick: Boolean = true,
        action: ((StyleableLoadingButton) -> Unit)? = null,
    ) : Action(
        StylesheetProvider.stylesheet.defaultAlertActionButtonStyle,
        title,
        loading,
        action,
        dismissOnClick)

    /**
     * Destructive and Cancel always pass false for loading.
     */
    class Destructive @JvmOverloads constructor(
        title: String,
        dismissOnClick: Boolean = true,
        action: ((StyleableLoadingButton) -> Unit)? = null,
    ) : Action(
        StylesheetProvider.stylesheet.destructiveAlertActionButtonStyle,
        title,
        false,
        action,
        dismissOnClick)

    /**
     * Unlike the other variants, this one is open and can be subclassed.
     */
    open class Cancel @JvmOverloads constructor(
        title: String,
        dismissOnClick: Boolean = true,
        action: ((StyleableLoadingButton) -> Unit)? = null,
    ) : Action(
        StylesheetProvider.stylesheet.cancelAlertActionButtonStyle,
        title,
        false,
        action,
        dismissOnClick)
}
