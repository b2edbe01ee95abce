/*
 * Turns a per-card click into a call to onItemClick with that card's vehicle, which may be null.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.persistence.Vehicle

internal class CardsItemClick(
    private val onItemClick: (Vehicle?) -> Unit,
    private val item: GarageViewModel.CardItem
) : () -> Unit {

    override fun invoke() {
        onItemClick(item.vehicle)
    }

}
