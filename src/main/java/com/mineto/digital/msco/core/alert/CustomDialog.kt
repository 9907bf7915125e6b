package com.mineto.digital.msco.core.alert

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoFragmentCustomDialogBinding
import com.mineto.digital.msco.util.util.viewLifecycleValues

/**
 * Base class for a custom dialog
 */
internal open class CustomDialog : AppCompatDialogFragment() {

    /**
     * data binding
     */
    var binding: MscoFragmentCustomDialogBinding by viewLifecycleValues()

    /**
     * [Builder]
     */
    var builder: Builder? = null

    /**
     * @param titleResId title string resource id
     */
    fun setTitle(titleResId: Int?): CustomDialog {
        // A null id hides the title but leaves any earlier text in place.
        binding.fcdTitleTxt.isVisible = titleResId != null

        val fcdTitleTxt: TextView = binding.fcdTitleTxt
        titleResId?.also { fcdTitleTxt.setText(it) }
        return this
    }

    /**
     * @param title title text
     */
    fun setTitle(title: String?): CustomDialog {
        binding.fcdTitleTxt.isVisible = title != null
        binding.fcdTitleTxt.text = title

        return this
    }

    /**
     * @param messageResId message string resource id
     */
    fun setMessage(messageResId: Int): CustomDialog {
        binding.fcdMessageTxt.isVisible = true
        binding.fcdMessageTxt.setText(messageResId)

        return this
    }

    /**
     * @param message message text
     */
    fun setMessage(message: String?): CustomDialog {
        binding.fcdMessageTxt.isVisible = message != null
        binding.fcdMessageTxt.text = message

        return this
    }

    /**
     * @param actions a list of [Action]s
     */
    private fun setActions(actions: List<Action>, vertical: Boolean = false): CustomDialog {
        // Uses the file-level setActions; allowing state loss avoids a crash when a button is
        // tapped after the host has saved its state.
        setActions(actions, vertical, binding, requireContext()) {
            builder?.onDismissListener?.run()
            dismissAllowingStateLoss()
        }

        return this
    }

    /**
     * @param drawableId resource id of an icon. This will define its visibility at the same time
     */
    private fun setIconResource(@DrawableRes drawableId: Int): CustomDialog {
        binding.fcdIconimg.isVisible = drawableId != 0
        binding.fcdIconimg.setImageResource(drawableId)
        return this
    }

    /**
     * @param colorResId resource id of an color to set the tint
     */
    private fun setIconTint(@ColorRes colorResId: Int): CustomDialog {
        val color = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorResId))
        ImageViewCompat.setImageTintList(binding.fcdIconimg, color)
        return this
    }

    /**
     * AppCompat implementation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.SC_DialogTheme)
    }

    /**
     * AppCompat implementation
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.SC_Dialog_Wide)
    }

    /**
     * AppCompat implementation
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        builder?.onDismissListener?.run()
    }

    /**
     * AppCompat implementation
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MscoFragmentCustomDialogBinding.inflate(inflater, container, false)
        // The transparent window background lets the layout's own background and rounded shape
        // show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    /**
     * our implementation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The builder is not saved with the fragment, so a dialog recreated after a configuration
        // change or a process restart has none; it is dismissed instead of shown empty.
        val b = builder ?: return dismissAllowingStateLoss()

        // Title is applied every time, so a builder without a title hides the title view.
        setTitle(b.title)
        // A message resource is applied first and a message string afterwards, so when both are
        // set the string wins.
        b.messageResId?.also { setMessage(it) }
        b.message?.also { setMessage(it) }
        isCancelable = b.isCancelable
        // Buttons dismiss through this lambda, which runs the builder's dismiss listener before
        // dismissing; onCancel runs it when the dialog is cancelled.
        setActions(b.actions, b.areActionsVertical)
        // Registered in onViewCreated, so it only takes effect if the dialog has not yet been
        // shown.
        b.onShowListener?.also { onShow ->
            dialog?.setOnShowListener { onShow.run() }
        }
        // A zero id hides the icon view instead of showing an empty image.
        b.iconResId?.let { setIconResource(it) }
        b.iconTintResId?.let { setIconTint(it) }
    }

    /**
     * used to make life easier for Java Consumers
     * @param context a [Context]
     * @param fragmentManager a [FragmentManager]
     */
    class Builder(val context: Context, private val fragmentManager: FragmentManager) {
        /**
         * Buttons are laid out in the order they were added.
         */
        internal var actions: MutableList<Action> = mutableListOf()
        internal var areActionsVertical: Boolean = false
        internal var isCancelable: Boolean = true
        internal var onDismissListener: Runnable? = null
        internal var onShowListener: Runnable? = null
        internal var title: Int? = null
        internal var messageResId: Int? = null
        internal var message: String? = null
        internal var iconResId: Int? = null
        internal var iconTintResId: Int? = null

        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         * @param cancelable cancelable
         * @return [Builder]
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.isCancelable = cancelable
            return this
        }

        /**
         * @param onDismissListener callback executed when the dialog is dismissed
         * @return [Builder]
         */
        fun setOnDismissListener(onDismissListener: Runnable?): Builder {
            this.onDismissListener = onDismissListener
            return this
        }

        /**
         * @param onShowListener callback executed when the dialog is shown
         * @return [Builder]
         */
        fun setOnShowListener(onShowListener: Runnable?): Builder {
            this.onShowListener = onShowListener
            return this
        }

        /**
         * @param titleResId title string resource id
         * @return [Builder]
         */
        fun setTitle(@StringRes titleResId: Int): Builder {
            this.title = titleResId
            return this
        }

        /**
         * @param messageResId message string resource id
         * @return [Builder]
         */
        fun setMessage(@StringRes messageResId: Int): Builder {
            this.messageResId = messageResId
            return this
        }

        /**
         * @param message message text
         * @return [Builder]
         */
        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * @param action [Action]
         * @return [Builder]
         */
        fun addAction(action: Action): Builder {
            actions.add(action)
            return this
        }

        /**
         * @param actionsVertical true if actions should be displayed below each other
         * @return [Builder]
         */
        fun setActionsVertical(actionsVertical: Boolean): Builder {
            this.areActionsVertical = actionsVertical
            return this
        }

        /**
         * @param drawableId resource id
         * @return [Builder]
         */
        fun setIcon(@DrawableRes drawableId: Int): Builder {
            iconResId = drawableId
            return this
        }

        /**
         * @param colorResId color to tint the icon
         * @return [Builder]
         */
        fun setIconTint(@ColorRes colorResId: Int): Builder {
            iconTintResId = colorResId
            return this
        }

        /**
         * finish the Builder and show the dialog
         * @return [CustomDialog]
         */
        fun show(): CustomDialog {
            val customDialog = CustomDialog()
            // The builder is held by reference, so changes made to it before onViewCreated still
            // show up.
            customDialog.builder = this
            // Each call creates a new fragment with a fixed tag, so repeated calls stack dialogs
            // instead of replacing one.
            customDialog.show(fragmentManager, "foo")

            return customDialog
        }
    }
}
