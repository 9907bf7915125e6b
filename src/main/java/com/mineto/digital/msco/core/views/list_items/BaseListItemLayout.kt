/*
 * Lays out a generic list row with an image, a title and a subtitle, all held by an inflated
 * binding. Callers either set each part on its own or call updateUI to replace all three at once.
 * imageView exposes the image view directly to callers.
 */
package com.mineto.digital.msco.core.views.list_items

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutBaseItemBinding
import com.mineto.digital.msco.core.support.extensions.loadProductImage

internal class BaseListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = MscoLayoutBaseItemBinding.inflate(LayoutInflater.from(context), this)

    private val defaultPadding by lazy {
        resources.getDimension(R.dimen.sc_default_padding).toInt()
    }

    init {
        // Turning off clipping lets children draw beyond the bounds and into the padding set
        // below.
        clipChildren = false
        clipToPadding = false

        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    val imageView: ImageView
        get() {
            return binding.lbiIconImg
        }

    fun setImage(imageUri: Uri?, placeholderResId: Uri? = null) {
        binding.lbiIconImg.loadProductImage(imageUri, placeholderResId)
    }

    fun setTitle(title: String) {
        binding.lbiTitleTxt.text = title
    }

    fun setSubtitle(subtitle: SpannableString?) {
        binding.lbiDescriptionTxt.text = subtitle
    }

    /**
     * A null description clears the subtitle text.
     */
    fun updateUI(imageUri: Uri?, placeholderResId: Uri?, title: String, description: String?) {
        binding.lbiIconImg.loadProductImage(imageUri, placeholderResId)
        binding.lbiTitleTxt.text = title
        binding.lbiDescriptionTxt.text = description
    }
}
