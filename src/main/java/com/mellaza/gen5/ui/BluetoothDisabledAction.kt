package com.mellaza.gen5.ui

/** No-op action for the Bluetooth-disabled card. */
internal object BluetoothDisabledAction : () -> Unit {
    /**
     * Runs when the card is tapped; one shared instance serves every such card.
     */
    override fun invoke() {}
}
