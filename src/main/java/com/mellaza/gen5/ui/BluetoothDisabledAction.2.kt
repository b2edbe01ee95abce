/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.mellaza.gen5.ui

internal object BluetoothDisabledAction : () -> Unit {
    override fun invoke() {}
}
