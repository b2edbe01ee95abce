/*
 * Pairs the vehicle settings, which default to VehicleSettings(), with their raw hex string.
 */
package com.dorrilin.bleandroid.models

data class Settings(val vehicleSettings: VehicleSettings = VehicleSettings(), val rawHexString: String)
