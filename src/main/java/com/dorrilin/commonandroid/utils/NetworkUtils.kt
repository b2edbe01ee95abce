/*
 * Implements the connectivity contract on top of the system ConnectivityManager.
 * isNetworkConnectedImmediate reads the active network's capabilities once. observe registers a
 * default-network callback inside a callbackFlow, maps each callback to a NetworkStatus and drops
 * consecutive repeats. Each collector registers its own callback, and that callback is removed
 * when its collection ends.
 */
package com.dorrilin.commonandroid.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class NetworkUtils(
    private val context: Context
) : INetworkUtils {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isNetworkConnectedImmediate(): Boolean {
        // Perform a synchronous network check
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
            when {
                hasTransport(TRANSPORT_CELLULAR) -> true
                hasTransport(TRANSPORT_WIFI) -> true
                hasTransport(TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } ?: false
    }

    override fun observe(): Flow<NetworkStatus> {
        // Consecutive equal statuses collapse, so Available, Available, Lost emits Available then
        // Lost.
        return getNetworkStateObserver().distinctUntilChanged()
    }

    @ExperimentalCoroutinesApi
    private fun getNetworkStateObserver(): Flow<NetworkStatus> {
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Sending happens in a coroutine launched in the flow's scope, because the
                    // system callback method cannot suspend.
                    launch { send(NetworkStatus.Available) }
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    launch { send(NetworkStatus.Losing) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    launch { send(NetworkStatus.Lost) }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    launch { send(NetworkStatus.Unavailable) }
                }
            }
            // Reports changes to the system's default network only, not to every network.
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Keeps the flow open until collection is cancelled, then unregisters so the callback
            // does not outlive its collector.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }
}
