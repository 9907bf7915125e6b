package com.mineto.digital.msco.core.support

/** Marks a fragment that the voucher scanner skips when it looks for the fragment on top. */
interface ExcludedFragment
