/*
 * Resolves the list with false, then reads the session's shopping-list view count once and writes
 * that count plus one into the preferences store.
 */
package app.home.screen

import app.settings.AppPreferences
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.edit

class IncrementCountLambda(private val viewModel: ShoppingListViewModel) {
    suspend operator fun invoke() {
        viewModel.checkCodeUseCase.resolveList(false)
        val session = viewModel.session
        // The first emitted value is read as a Number, so a stored 4 is written back as 5.
        val count = (session.shoppingListViewCount.first() as Number).toInt() + 1
        AppPreferences.getDataStore3(session.context).edit { preferences ->
            val key = AppPreferences.shoppingListViewCountKey
            preferences[key] = count
        }
    }
}
