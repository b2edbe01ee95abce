/*
 * Maps each firmware component type to the string resource ID of its display label, so callers
 * resolve the text themselves.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.R

object FirmwareHelper {
    fun getComponentName(type: ComponentType): Int = when (type) {
        ComponentType.ECU -> R.string.electronics_ecu
        ComponentType.BMS -> R.string.battery_bms
        ComponentType.ICU -> R.string.ignition_icu
        ComponentType.BLE -> R.string.bluetooth_ble
        ComponentType.TCU -> R.string.telematics_tcu
        // Front and rear motor configuration return the same label, so the name alone cannot tell
        // them apart.
        ComponentType.MOTOR_CONFIG_FRONT -> R.string.motor_config
        ComponentType.MOTOR_CONFIG_REAR -> R.string.motor_config
    }
}
