package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

/**
 * Command to cancel the remote pairing process.
 */
internal class RemotePairCancelCommand : BluetoothCommandWithConfirmation("RMC", listOf("RMC", "OK")) {
    /**
     * This command targets the ICU, unlike the ECU commands in this package.
     */
    override var requiredComponent: ComponentType? = ComponentType.ICU
}
