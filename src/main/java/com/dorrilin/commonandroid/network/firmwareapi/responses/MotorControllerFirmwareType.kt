package com.dorrilin.commonandroid.network.firmwareapi.responses

/**
 * Pairs each motor controller firmware type with a name string; UNKNOWN has null.
 */
enum class MotorControllerFirmwareType (val firmwareName: String?) {
    BAC800("800"),
    BAC855("855"),
    BAC8000("8000"),
    BAC4000("4000"),
    UNKNOWN(null)
}
