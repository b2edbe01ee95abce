/*
 * Models a vehicle's settings as boolean flags decoded from a 32-bit BitSet, with multi-bit fields
 * grouped into PowerMode, TCUApplicationMode and RegenControlMode. Derived members turn those
 * grouped bits into enum choices: power output from the two power-mode bits, and the regenerative
 * braking level from the disable flags and the two regen-mode bits. Every default is false, so a
 * default instance reads as Eco, and as Mid braking when regen control is available.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

/**
 * Parameter order matters, because the BitSet constructor passes its bits by position; inserting
 * or moving a field shifts every later bit.
 */
data class VehicleSettings(
    val regenCoastDisable: Boolean = false,
    val regenBrakeDisable: Boolean = false,
    val offRoadEnabled: Boolean = false,
    val telematicsEnabled: Boolean = false,
    val huntingModeEnabled: Boolean = false,
    val learnerModeEnabled: Boolean = false,
    val diagnosticMessagesEnabled: Boolean = false,
    val frontMotorDisable: Boolean = false,
    val rearMotorDisable: Boolean = false,
    val boostModeEnabled: Boolean = false,
    val powerMode: PowerMode = PowerMode(false, false),
    val motorSwapEnabled: Boolean = false,
    val motorDevEnabled: Boolean = false,
    val workerModeEnabled: Boolean = false,
    val regenLookupTableEnabled: Boolean = false,
    val geofenceEnabled: Boolean = false,
    val geofenceActive: Boolean = false,
    val smsAlertEnabled: Boolean = false,
    val tcuApplicationMode: TCUApplicationMode = TCUApplicationMode(false, false, false),
    val telematicsDetected: Boolean = false,
    val regenControlMode: RegenControlMode = RegenControlMode(false, false),
    val tractionAssistEnabled: Boolean = false,
    val brakeSwapEnabled: Boolean = false,
    val reserved: Boolean = false,
    val reserved1: Boolean = false,
    val reserved2: Boolean = false,
    val reserved3: Boolean = false,
    val reserved4: Boolean = false,
    ) {
    // Decodes the settings from 32 flag bits, taken in declaration order
    constructor(bitSet: BitSet) : this(
        bitSet.get(0),
        bitSet.get(1),
        bitSet.get(2),
        bitSet.get(3),
        bitSet.get(4),
        bitSet.get(5),
        bitSet.get(6),
        bitSet.get(7),
        bitSet.get(8),
        bitSet.get(9),
        PowerMode(bitSet.get(10), bitSet.get(11)),
        bitSet.get(12),
        bitSet.get(13),
        bitSet.get(14),
        bitSet.get(15),
        bitSet.get(16),
        bitSet.get(17),
        bitSet.get(18),
        TCUApplicationMode(bitSet.get(19), bitSet.get(20), bitSet.get(21)),
        bitSet.get(22),
        RegenControlMode(bitSet.get(23), bitSet.get(24)),
        bitSet.get(25),
        bitSet.get(26),
        bitSet.get(27),
        bitSet.get(28),
        bitSet.get(29),
        bitSet.get(30),
        bitSet.get(31)
    )

    /**
     * Only bit 10 set with bit 11 clear gives Normal, and only bit 11 set with bit 10 clear gives
     * Max; both clear or both set fall through to Eco.
     */
    val powerOutput: PowerOutput
        get() = when {
            powerMode.powerMode0 && !powerMode.powerMode1 -> PowerOutput.Normal
            powerMode.powerMode1 && !powerMode.powerMode0 -> PowerOutput.Max
            else -> PowerOutput.Eco
        }

    fun getRegenerativeBraking(regenControlAvailable: Boolean): RegenerativeBraking {
        if (regenControlAvailable) {
            // Either disable flag overrides the mode bits; otherwise (bit0, bit1) maps (1,0) to
            // Min, (0,1) to High, (1,1) to Max and (0,0) to Mid.
            return if (regenBrakeDisable || regenCoastDisable) {
                RegenerativeBraking.Off
            } else if (regenControlMode.regenModeBit0 && !regenControlMode.regenModeBit1) {
                RegenerativeBraking.Min
            } else if (regenControlMode.regenModeBit1 && !regenControlMode.regenModeBit0) {
                RegenerativeBraking.High
            } else if (regenControlMode.regenModeBit1 && regenControlMode.regenModeBit0) {
                RegenerativeBraking.Max
            } else {
                RegenerativeBraking.Mid
            }
        } else {
            // Without regen control, regenBrakeDisable and the mode bits are ignored, so the
            // result can only be Off or Min.
            return if (regenCoastDisable) {
                RegenerativeBraking.Off
            } else {
                RegenerativeBraking.Min
            }
        }
    }
}
