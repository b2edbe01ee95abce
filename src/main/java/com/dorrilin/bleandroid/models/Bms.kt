/*
 * Immutable snapshot of battery management readings that groups nested status and trip records
 * with numeric and text fields; every property has a default, so Bms() gives a zeroed, empty
 * instance.
 */
package com.dorrilin.bleandroid.models

/**
 * As a data class, copy() can change single fields while the others keep their current values.
 */
data class Bms(
    val dischargeTrips: DischargeTrips = DischargeTrips(),
    val chargeTrips: ChargeTrips = ChargeTrips(),
    val batteryCapacity: Int = 0,
    val chargePercentage: Int = 0,
    val cellVoltages: CellVoltages = CellVoltages(),
    val railVoltage_12V: Int = 0,
    val railVoltage_5V: Int = 0,
    val biasRailVoltage: Int = 0,
    val packVoltage: Int = 0,
    val chargerVoltage: Int = 0,
    val bmsStatus: BmsStatus = BmsStatus(),
    val consoleId: Int = 0,
    val consoleStatus: ConsoleStatus = ConsoleStatus(),
    val bqStatus: BQStatus = BQStatus(),
    val bmsCurrent: Float = 0F,
    val packTemperature: Short = 0.toShort(),
    val totalColumnbCount: Int = 0,
    val cellBalancingStatus: String = "",
    val spareInfo: String = ""

)
