/*
 * Enumerates seven component kinds, including front and rear motor configuration.
 */
package com.dorrilin.bleandroid.core

enum class ComponentType {
    ECU,
    ICU,
    BMS,
    TCU,
    BLE,
    MOTOR_CONFIG_FRONT,
    MOTOR_CONFIG_REAR,
}
