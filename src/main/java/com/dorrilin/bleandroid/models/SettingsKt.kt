/*
 * Packs vehicle settings into a single settings word and maps user-level choices onto settings
 * fields. toBitSetLong writes each VehicleSettings flag into a fixed bit from 0 to 31. toPowerMode
 * turns a PowerOutput into two power mode bits. toRegenControlMode returns a copy of the given
 * VehicleSettings with the regen disable flags and control mode bits for a braking level. Those
 * fields are what toBitSetLong packs into bits 0–1, 10–11 and 23–24.
 */
@file:JvmName("SettingsKt")

package com.dorrilin.bleandroid.models

import java.util.BitSet

/**
 * Only bits 0 to 31 are ever set, so the result stays within the low 32 bits and is never
 * negative. For example, with only regenCoastDisable and offRoadEnabled true, bits 0 and 2 are
 * set, giving 5.
 */
fun VehicleSettings.toBitSetLong(): Long {
    val bitSet = BitSet()

    // Each setting maps to a fixed bit position in the packed settings word
    bitSet.set(0, regenCoastDisable)
    bitSet.set(1, regenBrakeDisable)
    bitSet.set(2, offRoadEnabled)
    bitSet.set(3, telematicsEnabled)
    bitSet.set(4, huntingModeEnabled)
    bitSet.set(5, learnerModeEnabled)

    bitSet.set(6, diagnosticMessagesEnabled)
    bitSet.set(7, frontMotorDisable)
    bitSet.set(8, rearMotorDisable)
    bitSet.set(9, boostModeEnabled)

    bitSet.set(10, powerMode.powerMode0)
    bitSet.set(11, powerMode.powerMode1)
    bitSet.set(12, motorSwapEnabled)
    bitSet.set(13, motorDevEnabled)

    bitSet.set(14, workerModeEnabled)
    bitSet.set(15, regenLookupTableEnabled)
    bitSet.set(16, geofenceEnabled)
    bitSet.set(17, geofenceActive)

    bitSet.set(18, smsAlertEnabled)
    bitSet.set(19, tcuApplicationMode.tcuMode0)
    bitSet.set(20, tcuApplicationMode.tcuMode1)
    bitSet.set(21, tcuApplicationMode.tcuMode2)
    bitSet.set(22, telematicsDetected)
    bitSet.set(23, regenControlMode.regenModeBit0)
    bitSet.set(24, regenControlMode.regenModeBit1)
    bitSet.set(25, tractionAssistEnabled)

    bitSet.set(26, brakeSwapEnabled)
    bitSet.set(27, reserved) // reserved
    bitSet.set(28, reserved1) // reserved
    bitSet.set(29, reserved2) // reserved
    bitSet.set(30, reserved3) // reserved
    bitSet.set(31, reserved4) // reserved

    // toLongArray returns an empty array when no bit is set, so first() would throw; the isEmpty
    // check returns 0 instead, and otherwise the first word holds every set bit.
    return if (bitSet.isEmpty) 0L else bitSet.toLongArray().first()
}

/**
 * Eco clears both bits, Normal sets only powerMode0 and Max sets only powerMode1; no output sets
 * both.
 */
fun PowerOutput.toPowerMode(): PowerMode {
    return when (this) {
        PowerOutput.Eco -> PowerMode(false, false)
        PowerOutput.Normal -> PowerMode(true, false)
        PowerOutput.Max -> PowerMode(false, true)
    }
}

/**
 * Without regen control, Off and Min change only the two disable flags and keep the existing
 * regenControlMode.
 */
fun RegenerativeBraking.toRegenControlMode(vehicleSettings: VehicleSettings, regenControlAvailable: Boolean): VehicleSettings {
    return when (this) {
        RegenerativeBraking.Off -> {
            if (regenControlAvailable) {
                vehicleSettings.copy(
                    regenCoastDisable = true,
                    regenBrakeDisable = true,
                    regenControlMode = RegenControlMode(true, false)
                )
            } else {
                vehicleSettings.copy(
                    regenCoastDisable = true,
                    regenBrakeDisable = true
                )
            }
        }
        // With regen control, Min sets the same control bits as Off, so only the two disable flags
        // tell them apart.
        RegenerativeBraking.Min -> {
            if (regenControlAvailable) {
                vehicleSettings.copy(
                    regenCoastDisable = false,
                    regenBrakeDisable = false,
                    regenControlMode = RegenControlMode(true, false)
                )
            } else {
                vehicleSettings.copy(
                    regenCoastDisable = false,
                    regenBrakeDisable = false
                )
            }
        }
        // Mid, High and Max ignore regenControlAvailable and set no control bits, bit1 only, and
        // both bits respectively.
        RegenerativeBraking.Mid -> {
            vehicleSettings.copy(
                regenCoastDisable = false,
                regenBrakeDisable = false,
                regenControlMode = RegenControlMode(false, false)
            )
        }
        RegenerativeBraking.High -> {
            vehicleSettings.copy(
                regenCoastDisable = false,
                regenBrakeDisable = false,
                regenControlMode = RegenControlMode(false, true)
            )
        }
        RegenerativeBraking.Max -> {
            vehicleSettings.copy(
                regenCoastDisable = false,
                regenBrakeDisable = false,
                regenControlMode = RegenControlMode(true, true)
            )
        }
    }
}
