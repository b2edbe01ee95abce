/*
 * Exposes the Ftl features as a flow whose values may be null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.Ftl

import kotlinx.coroutines.flow.Flow

interface IFtl {
    val features: Flow<Ftl?>
}
