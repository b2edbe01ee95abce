package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

/**
 * Command to start the remote pairing process.
 */
internal class RemotePairStartCommand : BluetoothCommandWithConfirmation("RMS", listOf("RMS", "OK")) {
    /**
     * This command targets the ICU, unlike the ECU commands in this package.
     */
    override var requiredComponent: ComponentType? = ComponentType.ICU
}
