/*
 * Returns a card's vehicle VMS reference and ignores the index; every card without a vehicle gives
 * an empty string.
 */
package com.dorrilin.commonandroid.commonui.garage

internal object CardsVmsReference : (Int, GarageViewModel.CardItem) -> String {

    override fun invoke(
        i: Int,
        cardItem: GarageViewModel.CardItem
    ): String {
        return cardItem.vehicle?.vmsReference ?: ""
    }

}
