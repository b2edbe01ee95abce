/*
 * Names the firmware components a record can target; each JSON component value must match one
 * constant name exactly.
 */
package com.dorrilin.commonandroid.network.firmwareapi.responses

enum class Component {
    Gen5_ECU, Gen4_ECU, Gen5_TCU, ICU, BMS, BLE, Duty_ECU, Z_BMS, Duty_ICU, Gen4_800_Front,
    Gen4_800_Rear, Gen5_800_Front, Gen5_800_Rear, Gen5_855, Duty_8000, Duty_4000, UNKNOWN
}
