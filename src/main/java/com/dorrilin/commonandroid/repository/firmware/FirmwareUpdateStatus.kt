/*
 * The phases that a firmware update progress snapshot can report.
 */
package com.dorrilin.commonandroid.repository.firmware

enum class FirmwareUpdateStatus {
    INITIALIZING,
    UPLOADING,
    APPLYING,
    AWAITING,
    FAILED
}
