package com.mineto.digital.msco.util.network

import retrofit2.Response as N_2
import retrofit2.Call as e_2
import retrofit2.Callback as h_2
/**
 * Used when the result does not matter; it only logs and never notifies anyone.
 */
class APIEmptyCallback<T> : h_2<T> {

	override fun onFailure(call: e_2<T>, t: Throwable) {
		// log the failure
		timber.log.Timber.e("call failed")
	}

	override fun onResponse(call: e_2<T>, response: N_2<T>) {
		val message = response.raw().message
		// log the empty response
		timber.log.Timber.d("scan and go")
	}

}
