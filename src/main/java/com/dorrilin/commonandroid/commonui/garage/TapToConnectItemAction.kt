/*
 * Binds a list item to onTapToConnect as a no-argument callback, forwarding the same way as the
 * vehicle tap action.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal class TapToConnectItemAction(private val model: GarageViewModel, private val item: Vehicle) : () -> Unit {
    override fun invoke() {
        model.onTapToConnect(item)
    }
}
