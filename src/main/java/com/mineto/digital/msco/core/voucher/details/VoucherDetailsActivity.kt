/*
 * Shows the details screen for one voucher. The voucher travels as a serializable intent extra
 * built by createIntent, and the lazy viewModel reads it back and hands it to
 * VoucherDetailsViewModelFactory. onCreate inflates the binding before observing voucherDetails,
 * because onVoucherChanged writes into the binding's views. Each emitted voucher shows or hides
 * each section depending on whether its text is empty, then wires the redeem button to
 * onRedeemTapped, which toggles state through the view model and records a tracking action.
 * onResume records a screen view every time the activity resumes.
 */
package com.mineto.digital.msco.core.voucher.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.mineto.digital.msco.core.databinding.MscoActivityVoucherDetailsBinding
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.util.image.ImageLoader

class VoucherDetailsActivity : AppCompatActivity() {

    companion object {
        private const val VOUCHER_EXTRA = "voucher_extra"

        @JvmStatic
        fun createIntent(context: Context, voucher: Voucher): Intent = Intent(context, VoucherDetailsActivity::class.java).apply {
            putExtra(VOUCHER_EXTRA, voucher)
        }
    }

    /**
     * Built on first access, which happens in onCreate, once the intent is available. The cast
     * throws if the extra is missing or is not a Voucher. ViewModelProvider returns the stored
     * instance across configuration changes, so the factory's voucher only matters when the view
     * model is first created.
     */
    private val viewModel by lazy {
        val voucher = intent.getSerializableExtra(VOUCHER_EXTRA) as Voucher
        val factory = VoucherDetailsViewModelFactory(voucher)
        ViewModelProvider(this, factory)[VoucherDetailsViewModel::class.java]
    }

    private lateinit var binding: MscoActivityVoucherDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MscoActivityVoucherDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        viewModel.voucherDetails.observe(this, ::onVoucherChanged)
    }

    override fun onResume() {
        super.onResume()
        // Reads the voucher from the intent, not from the view model, so the screen view is
        // tracked with the voucher that was originally passed in, not with later redeem-state
        // changes.
        val voucher = intent.getSerializableExtra(VOUCHER_EXTRA) as Voucher
        Track.screenView(TrackingEvent.ScreenView.VoucherDetails(voucher))
    }

    /**
     * Up navigation just finishes this activity and returns true to mark the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.avdToolbar)
    }

    private fun onVoucherChanged(voucher: Voucher?) {
        if (voucher == null) return

        // A missing detail image URL is parsed from an empty string instead of being passed as
        // null.
        ImageLoader.loadImage(binding.avdImage, Uri.parse(voucher.details?.voucherImage?.detailImageUrl ?: ""), 0f, null)

        binding.avdDetailsHeadline.visibility = if (!voucher.details?.detailsTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The headline's visibility depends on detailsTitle, but its text falls back to the
        // voucher name only when the title is null. An empty title therefore hides the view and
        // leaves its text empty.
        binding.avdDetailsHeadline.text = voucher.details?.detailsTitle ?: voucher.name
        // The expiration text is set only when validUntil exists; otherwise, whatever the view
        // already showed stays.
        voucher.validUntil?.let {
            binding.avdExpireTxt.setExpirationDate(it)
        }

        binding.avdDetailsSeparator.visibility = if (!voucher.details?.detailsDescription.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avdDetailsText.visibility = if (!voucher.details?.detailsDescription.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avdDetailsText.text = voucher.details?.detailsDescription

        binding.avdConditionsSeparator.visibility = if (!voucher.details?.conditions.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avdConditionsText.visibility = if (!voucher.details?.conditions.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avdConditionsText.text = voucher.details?.conditions

        // The fine print block is shown when either its title or its description is present
        val hasFinePrint = !(voucher.details?.fineprintTitle.isNullOrEmpty() && voucher.details?.fineprintDescription.isNullOrEmpty())
        // For example, a null fineprintTitle with a description of "x" still shows the separator,
        // the headline and the text, and the headline's text is set to null.
        binding.avdFinePrintSeparator.visibility = if (hasFinePrint) View.VISIBLE else View.GONE
        binding.avdFinePrintHeadline.visibility = if (hasFinePrint) View.VISIBLE else View.GONE
        binding.avdFinePrintHeadline.text = voucher.details?.fineprintTitle
        binding.avdFinePrintText.visibility = if (hasFinePrint) View.VISIBLE else View.GONE
        binding.avdFinePrintText.text = voucher.details?.fineprintDescription

        binding.avdRedeemBtn.bindVoucher(voucher, true, ::onRedeemTapped)
    }

    /**
     * toggleState runs first. The tracked event is then chosen from isRedeemed on the voucher
     * argument the button passed in: TapRedeemVoucher when it is true, TapRemoveVoucher when it is
     * false.
     */
    private fun onRedeemTapped(voucher: Voucher) {
        viewModel.toggleState()
        if (voucher.isRedeemed) {
            Track.action(TrackingEvent.Action.TapRedeemVoucher(voucher))
        } else {
            Track.action(TrackingEvent.Action.TapRemoveVoucher(voucher))
        }
    }
}
