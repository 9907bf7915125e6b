/*
 * Shows the voucher list by observing the view model's voucher resource. Each status maps to one
 * of four view states: loading, content, empty or error. An animator switches between those views.
 * Taps on list items either toggle a voucher's state through the view model or open its details
 * screen, and the scan layout pushes a scanner fragment over the list. The class is open so that
 * subclasses can supply their own adapter and reach the layout and toolbar.
 */
package com.mineto.digital.msco.core.voucher

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoActivityVouchersBinding
import com.mineto.digital.msco.core.main.ControllerCompatActivity
import com.mineto.digital.msco.core.support.ui.recyclerview_decorations.ItemSpacingDecoration
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.scanner.VoucherScannerFragmentController
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.resource.ResourceStatus

open class VoucherActivity : ControllerCompatActivity() {

	lateinit var binding: MscoActivityVouchersBinding

	val viewModel: VoucherViewModel by viewModels()

	private val scannerController by lazy {
		VoucherScannerFragmentController(this) { fragment ->
			// Shows the scanner fragment on top of the list without animations
			supportFragmentManager.commit {
				// Zero ids turn off the enter, exit, pop-enter and pop-exit animations.
				setCustomAnimations(0, 0, 0, 0)
				add(binding.avVoucherContainer.id, fragment)
				// Putting the scanner on the back stack means the back button removes it and
				// returns to the list.
				addToBackStack(null)
			}
		}
	}

	var voucherLayoutListener: VoucherLayoutListener = object : VoucherLayoutListener {
		override fun onActionButtonClick(voucher: Voucher) {
			viewModel.toggleState(voucher)
			// isRedeemed reads the repository after toggleState has run. Which tracking event
			// fires therefore depends on the state the toggle leaves behind.
			if (voucher.isRedeemed) {
				Track.action(TrackingEvent.Action.TapRedeemVoucher(voucher))
			} else {
				Track.action(TrackingEvent.Action.TapRemoveVoucher(voucher))
			}
			// RESULT_OK tells the calling screen that at least one voucher was changed.
			setResult(Activity.RESULT_OK)
		}

		override fun onVoucherViewClick(voucher: Voucher) {
			startActivity(IntentProvider.voucherDetailsIntentFactory.createIntent(this@VoucherActivity, voucher))
		}
	}

	/**
	 * The adapter is built on first access in onCreate through the overridable factory, after
	 * voucherLayoutListener has already been set.
	 */
	val adapter by lazy {
		createVoucherAdapter()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = MscoActivityVouchersBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.avLogoImg.setMscoImage(MscoImage.VOUCHER_LIST_EMPTY)
		binding.avScanVoucherLyt.setIcon(MscoImage.OPEN_SCANNER)

		setupToolbar()
		binding.avVouchersRv.addItemDecoration(ItemSpacingDecoration(this, 1, ItemSpacingDecoration.Spacing.SMALL))
		binding.avVouchersRv.setAdapter(adapter)

		viewModel.voucherItems.observe(this) {
			when (it?.status) {
				ResourceStatus.SUCCESS -> {
					// A SUCCESS with a null value counts as empty. When the list is empty, the
					// adapter keeps its previous vouchers and only the views are switched.
					val vouchers = it.value ?: emptyList()
					if (vouchers.isEmpty()) showEmpty()
					else {
						adapter.vouchers = vouchers
						showContent()
					}
				}
				ResourceStatus.LOADING -> showLoading()
				// A null status goes to the else branch and shows the empty state.
				ResourceStatus.ERROR   -> showError(it.error?.getMessage() ?: getString(R.string.sc_error_unknown_message))
				else    -> showEmpty()
			}
		}
		binding.avScanVoucherLyt.setOnClickListener { scannerController.showScanner() }
	}

	private fun setupToolbar() {
		setSupportActionBar(binding.avToolbar)
	}

	override fun onResume() {
		super.onResume()
		// The screen view is tracked only when the scanner is not on top of the list.
		if (!scannerController.isShowingScanner) {
			Track.screenView(TrackingEvent.ScreenView.Vouchers)
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}

	private fun showContent() {
		CommonAnimator().hideViews(binding.avEmptyLyt, binding.avLoadingPb).showViews(binding.avVouchersRv).start()
	}

	private fun showEmpty() {
		binding.avLogoImg.setMscoImage(MscoImage.VOUCHER_LIST_EMPTY)
		binding.avMessageTxt.setText(R.string.sc_vouchers_empty_message)
		CommonAnimator().hideViews(binding.avVouchersRv, binding.avLoadingPb).showViews(binding.avEmptyLyt).start()
	}

	private fun showError(error: String) {
		binding.avLogoImg.setMscoImage(MscoImage.GENERIC_ERROR)
		binding.avMessageTxt.setText(error)
		CommonAnimator().hideViews(binding.avVouchersRv, binding.avLoadingPb).showViews(binding.avEmptyLyt).start()
	}

	private fun showLoading() {
		// The list stays visible under the progress bar while loading, so earlier items remain
		// shown.
		CommonAnimator().hideViews(binding.avEmptyLyt).showViews(binding.avVouchersRv, binding.avLoadingPb).start()
	}

	/**
	 * Subclasses override this to supply a different adapter. The default one reports back to
	 * voucherLayoutListener.
	 */
	open fun createVoucherAdapter(): VoucherAdapter = VoucherAdapter(voucherLayoutListener)

	fun getContentLyt(): ConstraintLayout = binding.avContentLyt

	fun getRootLyt(): ConstraintLayout = binding.avRootLyt

	fun getToolbar(): Toolbar = binding.avToolbar
}
