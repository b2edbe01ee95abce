/*
 * Logs only the class name of a connection state at debug level.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.repository.BleComms

import timber.log.Timber

private fun logConnectionState(state: BleComms.ConnectionState) =
    Timber.d("Connection state: ${state::class.simpleName}")
