/*
 * Lists five states of a transfer, from idle through cancelling to success or error.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

enum class DataTransferBoxState {
    Idle,
    InProgress,
    Cancelling,
    Success,
    Error
}
