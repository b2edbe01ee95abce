/*
 * Exposes the ICU version as a flow, and calls that start and cancel pairing, each returning a
 * flow of nullable Booleans.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Version

import kotlinx.coroutines.flow.Flow

interface IIcu {
    val icuVersion: Flow<Version?>
    fun startPairing(): Flow<Boolean?>
    fun cancelPairing(): Flow<Boolean?>
}
