/*
 * Collects dialog settings in mutable properties, then on show() inflates the custom dialog
 * layout, fills it from whichever properties are set, and builds an AlertDialog under
 * SC_DialogTheme. Properties must be set before show(), because later changes do not reach an
 * already shown dialog; the dismiss listener is the exception, since it is read when the dialog is
 * dismissed. Each show() call inflates a fresh layout and creates a new dialog.
 */
package com.mineto.digital.msco.core.alert

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoFragmentCustomDialogBinding
import com.mineto.digital.msco.util.util.hideSystemBars
import androidx.core.content.ContextCompat as ContextColors
import androidx.core.widget.ImageViewCompat as ImageTint
/**
 * Use this class to create alert dialogs for the SC_DialogTheme
 */
open class MscoDialog(private val context: Context) {
    var title: String? = null
    var message: String? = null
    val actions: MutableList<Action> = mutableListOf()
    var areActionsVertical: Boolean = false
    var iconResId: Int? = null
    var iconTintResId: Int? = null
    var onDismissListener: Runnable? = null
    var onShowListener: Runnable? = null
    var isCancelable = true
    var fullscreen = false

    fun show() {
        val binding = MscoFragmentCustomDialogBinding.inflate(LayoutInflater.from(this.context))

        // Wrapping the context applies SC_DialogTheme to the dialog; builder.context is this
        // themed wrapper, and the icon tint below resolves its color through it.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this.context, R.style.SC_DialogTheme))

        // Title, message and icon views are only touched when their property is non-null;
        // otherwise they keep whatever the layout defines.
        title?.let {
            binding.fcdTitleTxt.visibility = View.VISIBLE
            binding.fcdTitleTxt.text = it
        }

        message?.let {
            binding.fcdMessageTxt.visibility = View.VISIBLE
            binding.fcdMessageTxt.text = it
        }

        iconResId?.let {
            binding.fcdIconimg.visibility = View.VISIBLE
            binding.fcdIconimg.setImageResource(it)
        }

        iconTintResId?.let {
            ImageTint.setImageTintList(
                binding.fcdIconimg,
                ColorStateList.valueOf(ContextColors.getColor(builder.context, it))
            )
        }

        // The lambda reads onDismissListener when the dialog is dismissed, so assigning it after
        // show() still takes effect.
        val dialog: AlertDialog = builder
            .setCancelable(isCancelable)
            .setOnDismissListener { onDismissListener?.run() }
            .setView(binding.root).create()

        // Each action gets a callback that dismisses this dialog, which is why the dialog has to
        // be created first.
        setActions(actions, areActionsVertical, binding, context) {
            dialog.dismiss()
        }

        // hide the dialog title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (fullscreen) {
            dialog.window?.let {
                it.hideSystemBars()
            }
        }

        dialog.show()
        // Runs right after dialog.show() returns, not through the dialog's own show listener.
        onShowListener?.run()
    }

    /**
     * Resolves the string at once from the constructor context and returns this instance so calls
     * can be chained.
     */
    fun setMessage(resId: Int): MscoDialog {
        message = context.getString(resId)
        return this
    }

    fun setTitle(resId: Int): MscoDialog {
        title = context.getString(resId)
        return this
    }
}
