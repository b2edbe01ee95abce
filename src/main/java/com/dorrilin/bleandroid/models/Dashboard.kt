/*
 * Holds one immutable snapshot of dashboard readings; every field defaults to zero, false or null.
 */
package com.dorrilin.bleandroid.models

data class Dashboard(
    /** Warning telltales/indicators. */
    val telltales: Telltales = Telltales(),

    val neutral: Boolean = false,

    val speed: Int = 0,

    val motivePower: Int = 0,

    val batteryPercentage: Int = 0,

    val frontMotorTemperature: Int = 0,

    val rearMotorTemperature: Int = 0,

    val rawErrorCode: Int = 0,

    val decodedErrorCode: Int? = null,

    val yaw: Int = 0,
    val pitch: Int = 0,
    val roll: Int = 0,
) {
    /**
     * Clamps the stored value into 0..100, so 105 yields 100 and -3 yields 0.
     */
    fun batteryPercentageRounded() = this.batteryPercentage.coerceIn(0..100)
}
