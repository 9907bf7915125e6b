/*
 * Connection state posted by ConnectivityRepository; networkType stays null after the network is
 * lost.
 */
package com.mineto.digital.msco.core.networking.network

data class NetworkStatus(
    val connected: Boolean,
    val networkType: NetworkType? = null
)
