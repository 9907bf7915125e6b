/*
 * Wraps a PreferencesUtil as delegated properties keyed by string resource IDs. These cover
 * fallback download timestamps, persisted cart data, the shopping session ID and a server user ID
 * that is generated on first read.
 */
package com.mineto.digital.msco.core.support

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.PreferencesUtil
import com.mineto.digital.msco.util.util.longPref
import com.mineto.digital.msco.util.util.optionalStringPref
import com.mineto.digital.msco.util.util.readOnlyLongPref
import com.mineto.digital.msco.util.util.stringPref

import java.util.UUID

class Persistence {
    private val prefs: PreferencesUtil by lazy {
        // Built on first access, so ContextProvider.context is read only when a preference is
        // first used.
        object : PreferencesUtil(ContextProvider.context) {}
    }
    /**
     * Read-only here. It returns 0L until something writes this key, for example through putLong.
     */
    val lastFallbackProductImageDownloadTS by prefs.readOnlyLongPref(
        R.string.prefs_last_fallback_product_image_download_key,
        0L
    )

    val lastFallbackProductCsvDownloadTS by prefs.readOnlyLongPref(
        R.string.prefs_last_fallback_product_csv_download_key,
        0L
    )

    var persistedCartTimestamp by prefs.longPref(
        R.string.prefs_persisted_cart_timestamp_key,
        0L
    )

    /**
     * An empty string stands for no stored site.
     */
    var persistedCartSiteId by prefs.stringPref(
        R.string.prefs_persisted_cart_site_id_key,
        ""
    )

    var shoppingSessionId by prefs.optionalStringPref(
        R.string.prefs_shopping_session_id_key
    )

    val serverUserId: String get() {
        var serverUserId = prefs.getString(R.string.prefs_server_user_id_key, "")
        // Empty means no ID is stored yet. A random UUID is then generated and saved, so later
        // reads return the same value.
        if (serverUserId.isEmpty()) {
            serverUserId = UUID.randomUUID().toString()
            prefs.putString(R.string.prefs_server_user_id_key, serverUserId)
        }
        return serverUserId
    }

    /**
     * Writes a long under any string-resource key, including keys whose properties above have no
     * setter.
     */
    fun putLong(key: Int, value: Long) {
        prefs.putLong(key, value)
    }
}
