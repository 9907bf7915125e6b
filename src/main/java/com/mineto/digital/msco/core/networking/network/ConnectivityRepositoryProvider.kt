/*
 * Holds a shared ConnectivityRepository, built on first read and reassignable through the var.
 */
package com.mineto.digital.msco.core.networking.network

import com.mineto.digital.msco.util.util.mutableLazy

object ConnectivityRepositoryProvider {

    @JvmStatic
    var instance by mutableLazy { ConnectivityRepository() }
}
