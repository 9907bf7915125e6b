package com.mineto.digital.msco.util.network

import cl.N_2
import cl.e_2
import cl.h_2

/**
 * Used when the result does not matter; it only logs and never notifies anyone.
 */
class APIEmptyCallback<T> : h_2<T> {

	override fun onFailure(call: e_2<T>, t: Throwable) {
		// log the failure
		hb.a_2.i()
	}

	override fun onResponse(call: e_2<T>, response: N_2<T>) {
		val message = response.a.c
		// log the empty response
		hb.a_2.h()
	}

}
