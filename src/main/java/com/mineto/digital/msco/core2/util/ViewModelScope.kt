package com.mineto.digital.msco.core2.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * This extension function can be used inside of ViewModels to determine the scope of a particular suspendable function
 * The [ViewModel] scope is returned by default. The caller can change this by passing in a custom [CoroutineScope]
 */
internal fun ViewModel.getCurrentViewModelScope(scope: CoroutineScope?): CoroutineScope {
  // A non-null scope always wins; viewModelScope is used only when null is passed.
  return scope ?: viewModelScope
}
