/*
 * Exposes one ListDao under two names, plus the current user id read from that DAO's list cache.
 */
package profile

import app.suggestions.ListDao
import app.suggestions.userIdFlow
import kotlinx.coroutines.flow.Flow

/** The shopping-list repository the use cases share (ScreenModelFactory, ModelHolder): it hands them the list DAO and the user. */
class ProfileHelper(@JvmField val listDao: ListDao) {
    val dao: ListDao get() = listDao

    fun userId(): Flow<String?> = listDao.listCache.userIdFlow()

    /**
     * Simply delegates to userId.
     */
    fun observeUserId(): Flow<String?> = userId()
}
