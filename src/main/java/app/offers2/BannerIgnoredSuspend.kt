/*
 * Marks one banner as dismissed by writing true under a key built from its id into the DataStore
 * reached through the view model's repository.
 */
package app.offers2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.banner.Banner
import app.banner.data.BannerRepositoryImpl
import core.datastore.dataStore
import core.preferences.LocalPreferences

class BannerIgnoredSuspend(
    val viewModel: OffersViewModel,
    val banner: Banner,
) {
    // Stores a per-banner flag so the dismissed banner stays hidden
    suspend fun BannerIgnoredSuspend() {
        // Both casts throw ClassCastException if the repository or its preferences are of other
        // types.
        val preferences =
            (viewModel.ignoreBannerUseCase.repository as BannerRepositoryImpl).preferences as LocalPreferences
        val key = booleanPreferencesKey("BANNER_IGNORED_" + banner.id)
        preferences.context.dataStore.edit { it[key] = true }
    }
}
