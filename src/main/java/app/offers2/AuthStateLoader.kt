/*
 * Suspending load returns n() applied to the result of authStore.observe().
 */
package app.offers2

import app.promotion.AuthStore
import qi.n

class AuthStateLoader(val authStore: AuthStore){
    suspend fun load() = authStore.observe().n()
}
