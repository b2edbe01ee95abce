/*
 * Declares suspending resets for the ECU, BMS, ICU and TCU, and a separate quick ECU reset.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces

interface ISystemReset {
    suspend fun resetECU()
    suspend fun resetECUQuick()
    suspend fun resetBMS()
    suspend fun resetICU()
    suspend fun resetTCU()
}
