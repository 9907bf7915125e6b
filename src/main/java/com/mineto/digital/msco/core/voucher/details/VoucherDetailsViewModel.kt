package com.mineto.digital.msco.core.voucher.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.voucher.NotRedeemableReason
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherRedeemableState
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider

class VoucherDetailsViewModel(
    private val voucher: Voucher
) : ViewModel() {

    private val mutableVoucher = MutableLiveData<Voucher?>()

    private val siteObserver: Observer<SiteDetectionState?>

    init {
        // Seeds the LiveData synchronously so the first observer sees the launch voucher
        // immediately.
        mutableVoucher.value = voucher

        // Observed against the application lifecycle, so this subscription outlives the view model
        // until it is removed in onCleared.
        siteObserver = Observer { state ->
            if (state !is SiteDetectionState.EnabledSiteDetected &&
                mutableVoucher.value?.redeemState == VoucherRedeemableState.Redeemable
            ) {
                // Rechecked after the redeemState test, since the value may be null.
                val current = mutableVoucher.value ?: return@Observer
                val redeemState = VoucherRedeemableState.NotRedeemable(
                    NotRedeemableReason.VOUCHER_SCAN_NOT_REDEEM_WHEN_NOT_IN_STORE
                )
                // Replaces only redeemState, copying every other field, so observers get a new
                // instance marked not redeemable outside a store.
                mutableVoucher.value = Voucher(
                    current.id,
                    current.name,
                    current.subtitle,
                    current.thumbnail,
                    current.validFrom,
                    current.validUntil,
                    current.details,
                    current.source,
                    redeemState
                )
            }
        }
        SiteRepositoryProvider.repository.siteDetectionState.observe(ApplicationLifecycleProvider.lifecycleOwner, siteObserver)
    }

    val voucherDetails: LiveData<Voucher?>
        get() = mutableVoucher

    fun toggleState() {
        VoucherRepositoryProvider.repository.toggleState(voucher)
        // Republishes the original constructor voucher, then reapplies the current site detection
        // state to it.
        mutableVoucher.value = voucher
        SiteRepositoryProvider.repository.siteDetectionState.value?.let { siteObserver.onChanged(it) }
    }

    override fun onCleared() {
        SiteRepositoryProvider.repository.siteDetectionState.removeObserver(siteObserver)
        super.onCleared()
    }
}
