/*
 * Sends FCLR to the ECU and yields true only when the trimmed reply is "OK".
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType

internal class FaultCodeClearCommand() : BluetoothCommandWithConfirmation("FCLR") {
    override var requiredComponent: ComponentType? = ComponentType.ECU
}
