/*
 * Contract for checking connectivity once and for watching it as a flow.
 */
package com.dorrilin.commonandroid.utils

import kotlinx.coroutines.flow.Flow

interface INetworkUtils {
    fun observe(): Flow<NetworkStatus>
    fun isNetworkConnectedImmediate(): Boolean
}
