/*
 * Supplies a shared APICaller, built lazily by default and settable as a var.
 */
package com.mineto.digital.msco.core.networking

import com.mineto.digital.msco.util.util.mutableLazy

object APICallerProvider {

	@JvmStatic
	var apiCaller: APICaller by mutableLazy { APICaller() }
}
