/*
 * The screen beneath the scanner stays untouched, because the removal preparation and
 * resetFromView do nothing. Only the scanner root's alpha is animated.
 */
package com.mineto.digital.msco.core.voucher.scanner

import androidx.fragment.app.Fragment

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.core.support.transitions.BaseFragmentTransitionManager

/**
 * A fragment transition manager used to create alpha animations for the voucher scanner add and
 * remove transitions.
 */
class VoucherScannerFragmentTransitionManager(
    from: Fragment?,
    to: VoucherScannerFragment
) : BaseFragmentTransitionManager<Fragment?, VoucherScannerFragment>(from, to) {
    override fun prepareAddAnimation() {
        // The view starts fully transparent so the add animation fades it from 0 to 1.
        mTo.rootView.alpha = 0f
    }

    override fun prepareRemovalAnimation() {
    }

    override fun createAddAnimation(): AdditiveAnimator {
        // The fade-in lasts 200 ms and starts after a 70 ms delay.
        return AdditiveAnimator(200).setStartDelay(70L).target(mTo.rootView).alpha(1f)
    }

    override fun resetFromView() {
    }

    override fun createRemoveAnimation(): AdditiveAnimator {
        // The fade-out has no delay and takes the same 200 ms, ending at alpha 0 before the
        // controller pops the fragment.
        return AdditiveAnimator(200).target(mTo.rootView).alpha(0f)
    }
}
