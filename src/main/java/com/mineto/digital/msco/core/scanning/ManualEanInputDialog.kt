/*
 * Runs manual barcode entry as a non-cancelable dialog. submit() trims the text, tags it EAN-8 or
 * EAN-13 and asks the activity-scoped view model to load it. Between onStart and onStop a
 * coroutine collects the view model's result flow and turns each state into button loading, a
 * listener call or an error line.
 */
package com.mineto.digital.msco.core.scanning

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutManualScanEanDialogFragmentBinding
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lets the user type a barcode number: the code is looked up through [ManualEanInputViewModel],
 * the products (or the voucher) found go to the listener, an error is shown under the field.
 */
internal class ManualEanInputDialog(
    private val activity: Activity,
    private val listener: ManualEanInputListener,
) : Dialog(activity, R.style.SC_Dialog_Wide) {

    private lateinit var binding: MscoLayoutManualScanEanDialogFragmentBinding
    /**
     * Obtained from the activity, so it outlives the dialog; the cast throws if the activity is
     * not a ComponentActivity.
     */
    private val viewModel by lazy { ViewModelProvider(activity as ComponentActivity)[ManualEanInputViewModel::class.java] }
    private var resultJob: Job? = null
    /**
     * Kept so that a later success is reported with the code that was submitted, not with the
     * field's current text.
     */
    private var submittedEan = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MscoLayoutManualScanEanDialogFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do nothing; closing is left to the listener's
        // onCancelManualEanInput.
        setCancelable(false)
        binding.manualEanInputAnimation.setAnimation(R.raw.sc_scan_manual_ean)
        binding.submitButton.setText(R.string.sc_manual_ean_input_submit)
        binding.submitButton.setOnClickListener { submit() }
        // Consumes only the Done action, which submits; any other action returns false and keeps
        // its default handling.
        binding.eanInputEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        binding.closeButton.setOnClickListener { listener.onCancelManualEanInput() }
    }

    override fun onStart() {
        super.onStart()
        // Launched in the activity's scope, so onStop below must cancel it; each onStart starts a
        // fresh collector.
        resultJob = (activity as ComponentActivity).lifecycleScope.launch {
            viewModel.manualEanInputResult.collect { resource ->
                binding.submitButton.setLoading(resource.status == ResourceStatus.LOADING)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> resource.value?.let {
                        listener.onManualEanInputResultReceived(it, submittedEan, binding.productPreviewImage)
                    }
                    ResourceStatus.ERROR -> {
                        binding.eanInputMessageText.text = resource.error?.getMessage()
                        binding.eanInputMessageText.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onStop() {
        resultJob?.cancel()
        super.onStop()
    }

    private fun submit() {
        // An empty or blank entry is dropped here, without a request or a message.
        val ean = binding.eanInputEditText.text?.toString()?.trim().orEmpty()
        if (ean.isEmpty()) return
        submittedEan = ean
        binding.eanInputMessageText.visibility = View.GONE
        // Only an 8-digit entry is tagged EAN_8; any other length, e.g. 12 or 13 digits, goes as
        // EAN_13.
        val type = if (ean.length == 8) ScannedCodeType.EAN_8 else ScannedCodeType.EAN_13
        viewModel.loadProductsWithManualEan(ScannedCode(ean, type))
    }

    /** Slides the content out, then dismisses. */
    fun dismissWithCustomDisappearanceAnimation() {
        // Fades out while sliding down by its own height over 300 ms, and dismisses only if the
        // dialog is still showing then.
        binding.manualEanInputContent.animate()
            .alpha(0f)
            .translationY(binding.manualEanInputContent.height.toFloat())
            .setDuration(300L)
            .withEndAction { if (isShowing) dismiss() }
            .start()
    }
}
