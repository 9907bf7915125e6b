/*
 * Builds a padded, centered vertical panel with an icon, a message and one action button on a
 * paused-camera background color. The constructor's type chooses the message and button texts.
 * Callers reach the button through getActionButton to attach its behavior, and getView returns the
 * panel itself.
 */
package com.mineto.digital.msco.util.scanner

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutDefaultScannerInfoViewBinding
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

class DefaultScannerInfoView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, type: ScannerInfoViewType? = null) : LinearLayout(context, attrs, defStyleAttr), ScannerInfoView
{
	// Inflating with this view as the parent adds the layout's views directly as children of this
	// LinearLayout.
	private val binding = MscoLayoutDefaultScannerInfoViewBinding.inflate(LayoutInflater.from(context), this)

	override fun getView(): DefaultScannerInfoView
		= this
	override fun getActionButton(): AppCompatButton
		= binding.lsvInfoButton

	init
	{
		orientation = LinearLayout.VERTICAL
		gravity = Gravity.CENTER
		val paddingPixel: Int = resources.getDimension(R.dimen.sc_default_padding).toInt()
		setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
		background = ColorDrawable(ContextCompat.getColor(context, R.color.sc_scan_paused_camera_background))
		binding.lsvInfoImage.setMscoImage(MscoImage.SCANNER_INFO_VIEW_ICON)
		// A null type, which the XML-inflation constructors pass by default, leaves the layout's
		// own texts unchanged.
		when(type)
		{
			ScannerInfoViewType.SAVE_BATTERY ->
			{
				binding.lsvInfoMessage.setText(R.string.sc_scan_pause_massage)
				binding.lsvInfoButton.setText(R.string.sc_scan_keep_scanning)
			}
			ScannerInfoViewType.CAMERA_PERMISSION_DENIED ->
			{
				// The app's label, read from its labelRes string resource, fills the format
				// argument of the permission message.
				binding.lsvInfoMessage.text = context.getString(R.string.sc_scan_permission_denied, context.getString(context.applicationInfo.labelRes))
				binding.lsvInfoButton.setText(R.string.sc_give_access)
			}
			ScannerInfoViewType.SITE_EXITED ->
			{
				binding.lsvInfoMessage.setText(R.string.sc_scan_exited_site_info_message)
				binding.lsvInfoButton.setText(R.string.sc_scan_exited_site_info_button)
			}
			else ->
			{ }
		}
	}
}
