/*
 * Exposes the TCU version as a flow whose values may be null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Version

import kotlinx.coroutines.flow.Flow

interface ITcu {
    val tcuVersion: Flow<Version?>
}
