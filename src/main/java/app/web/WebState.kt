/*
 * Pairs a fixed load request with Compose state for the current page URL, which is null until set.
 */
package app.web

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State of one web view: what it was asked to load and the URL of the page it is on.
 */
class WebState(val content: WebRequest) {
    val currentUrl: MutableState<String?> = mutableStateOf(null)
}
