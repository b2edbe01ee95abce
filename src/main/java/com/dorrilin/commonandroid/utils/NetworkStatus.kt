/*
 * Four states that the network observer emits, one per kind of connectivity callback.
 */
package com.dorrilin.commonandroid.utils

enum class NetworkStatus {
    Available, Unavailable, Losing, Lost
}
