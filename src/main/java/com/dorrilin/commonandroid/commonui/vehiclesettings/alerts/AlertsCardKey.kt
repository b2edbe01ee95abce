/*
 * Supplies each alert card's lazy-list key as its fault code, ignoring the index.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

private object AlertsCardKey : (Int, AlertsViewModel.CardItem) -> Any? {

    override fun invoke(index: Int, item: AlertsViewModel.CardItem): Any = item.faultCode
}
