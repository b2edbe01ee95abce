/*
 * Sends a Bluetooth command through the two-by-two object and emits its response, which may be
 * null, after optionally switching to the command's required component.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.commands.v1.BluetoothCommand
import com.dorrilin.bleandroid.core.ComponentType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T?>.executeFlow(
    doComponentCheck: Boolean,
    command: BluetoothCommand<T>,
    two: BaseTwoByTwo,
    customTimeoutMillis: Long?
) {
    if (doComponentCheck) {
        // Nothing is switched when the command names no required component.
        command.requiredComponent?.let { two.setActiveComponent(it) }
    }
    emit(two.sendCommandAndGetResponse(command, customTimeoutMillis))
}
