/*
 * Builds a centred row of an icon followed by text, with both inflated into this LinearLayout. The
 * constructor reads the IconButton attributes. If those name a style resource, values from that
 * style replace the built-in defaults for text colour, background, text size, font, all-caps and
 * spacing. Attributes written directly in the layout then override those defaults, except text
 * size, which is taken only from the style or the default. The icon is tinted with the text
 * colour. Public setters change the icon, tint and text afterwards.
 */
package com.mineto.digital.msco.util.view

import androidx.appcompat.content.res.AppCompatResources

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutIconButtonBinding
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.MscoImageProvider
import com.mineto.digital.msco.util.util.ConverterUtils

open class IconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the icon and text views directly to this layout.
     */
    private val binding = MscoLayoutIconButtonBinding.inflate(LayoutInflater.from(context), this)

    val contentIcon: AppCompatImageView
        get() = binding.libIconImg

    val contentTxt: AppCompatTextView
        get() = binding.libContentTxt

    init {
        gravity = Gravity.CENTER
        var defaultTextColor = ContextCompat.getColor(
            context, R.color.sc_high_contrast_on_neutral
        )
        var defaultRippleDrawableRes = R.drawable.sc_drawable_neutral_background_button_radius_ripple
        // Stored in pixels because it is applied with COMPLEX_UNIT_PX below; 14dp becomes 28px at
        // density 2.
        var defaultTextSize = ConverterUtils.convertDpToPx(14f, context)
        var defaultTypefaceRes = R.font.sc_font_bold
        var defaultSpacing =
            context.resources.getDimensionPixelSize(R.dimen.sc_small_margin)
        var defaultAllCaps = false
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IconButton)
        // Returns -1 when no style is set, so the style branch runs only for a real resource id.
        val style = ta.getResourceId(R.styleable.IconButton_style, -1)
        if (style > 0) {
            // obtainStyledAttributes expects the attribute ids in ascending order
            val themeAttrs = arrayOf(
                R.attr.textColor,
                R.attr.background,
                R.attr.textSize,
                R.attr.font,
                R.attr.textAllCaps,
                R.attr.spacing
            ).sortedArray().toList().toIntArray()
            val themeArray = context.theme.obtainStyledAttributes(style, themeAttrs)
            // Each index is looked up in the sorted array, so it matches the attribute's position
            // after sorting rather than its order in the source list.
            defaultRippleDrawableRes =
                themeArray.getResourceId(
                    themeAttrs.indexOf(R.attr.background),
                    defaultRippleDrawableRes
                )
            defaultTextColor = themeArray.getColor(
                themeAttrs.indexOf(R.attr.textColor), defaultTextColor
            )
            defaultTextSize = themeArray.getDimension(
                themeAttrs.indexOf(R.attr.textSize), defaultTextSize
            )
            defaultTypefaceRes = themeArray.getResourceId(
                themeAttrs.indexOf(R.attr.font), defaultTypefaceRes
            )
            defaultAllCaps = themeArray.getBoolean(
                themeAttrs.indexOf(R.attr.textAllCaps), defaultAllCaps
            )
            defaultSpacing = themeArray.getDimensionPixelSize(
                themeAttrs.indexOf(R.attr.spacing), defaultSpacing
            )
        }
        // Precedence for each value is layout attribute first, then the style, then the built-in
        // default.
        background = AppCompatResources.getDrawable(
            context, ta.getResourceId(
                R.styleable.IconButton_background, defaultRippleDrawableRes
            )
        )
        contentTxt.setTextColor(
            ta.getColor(
                R.styleable.IconButton_textColor, defaultTextColor
            )
        )
        setText(ta.getString(R.styleable.IconButton_text))
        // No per-layout text size attribute is read, so this is either the style's value or the
        // 14dp default.
        contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        contentTxt.typeface = ResourcesCompat.getFont(
            context, ta.getResourceId(
                R.styleable.IconButton_font, defaultTypefaceRes
            )
        )
        contentTxt.isAllCaps = ta.getBoolean(R.styleable.IconButton_textAllCaps, defaultAllCaps)
        // Falls back to resource id 0 when no icon attribute is given.
        setIcon(
            ta.getResourceId(
                R.styleable.IconButton_icon, 0
            )
        )
        // Tints the icon with the same colour chosen for the text, so both match.
        ImageViewCompat.setImageTintList(
            contentIcon,
            ColorStateList.valueOf(ta.getColor(R.styleable.IconButton_textColor, defaultTextColor))
        )

        val lp: LayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // The gap between icon and text comes from the layout, the style, or the small margin. The
        // trailing margin is always the small margin.
        lp.marginStart = ta.getDimensionPixelSize(R.styleable.IconButton_spacing, defaultSpacing)
        lp.marginEnd = context.resources.getDimensionPixelSize(R.dimen.sc_small_margin)
        contentTxt.layoutParams = lp

        // Recycled only after the last read from ta; the style's themeArray is never recycled
        // here.
        ta.recycle()
    }

    fun setIcon(resId: Int) {
        binding.libIconImg.setImageResource(resId)
    }

    fun setIconTintColor(@ColorInt color: Int) {
        // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
        // shape.
        binding.libIconImg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setIconTintColorResource(@ColorRes color: Int) {
        setIconTintColor(ResourcesCompat.getColor(context.resources, color, null))
    }

    fun setIcon(image: MscoImage) {
        // Resolves the image to a drawable resource id through the shared provider, then reuses
        // the id-based overload.
        setIcon(MscoImageProvider.instance.getImageResId(image))
    }

    fun setText(resId: Int) {
        this.contentTxt.setText(resId)
    }

    fun setText(text: String?) {
        this.contentTxt.text = text
    }

    fun setTextColor(color: Int) {
        this.contentTxt.setTextColor(color)
    }
}
