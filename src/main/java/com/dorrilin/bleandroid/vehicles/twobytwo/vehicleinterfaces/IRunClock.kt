/*
 * Exposes the run clock as a flow whose values may be null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.RunClock

import kotlinx.coroutines.flow.Flow

interface IRunClock {
     val runClock: Flow<RunClock?>
}
