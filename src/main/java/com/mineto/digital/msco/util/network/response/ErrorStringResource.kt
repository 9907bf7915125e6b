/*
 * A UiError carrying an Android string resource id for the message.
 */
package com.mineto.digital.msco.util.network.response

import androidx.annotation.StringRes

data class ErrorStringResource(@StringRes val messageRes: Int) : UiError()
