package com.dorrilin.bleandroid.vehicles.twobytwo.generations

/**
 * Generation of the connected vehicle. Gen5 vehicles whose model starts with "Duty" are Duty.
 */
enum class VehicleType {
    Gen4_v1,
    Gen4_v2,
    Gen5,
    Duty,
}
