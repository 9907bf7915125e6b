/*
 * A callback that ignores results: it logs failures as errors and logs every response, successful
 * or not, only at debug level.
 */
package com.mineto.digital.msco.util.network

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
class APIEmptyCallback<T> : Callback<T> {

	override fun onFailure(call: Call<T>, t: Throwable) {
		// log the failure
		timber.log.Timber.e("call failed")
	}

	override fun onResponse(call: Call<T>, response: Response<T>) {
		val message = response.raw().message
		// log the empty response
		timber.log.Timber.d("scan and go")
	}

}
