/*
 * Exposes stored fault codes as a flow of lists, and a call to clear them that returns a flow of
 * nullable Booleans.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

import com.dorrilin.bleandroid.models.StoredFaultCode

import kotlinx.coroutines.flow.Flow

interface IFaultCode {
    val faultCodes: Flow<List<StoredFaultCode>>
    fun clearFaultCodes() : Flow<Boolean?>
}
