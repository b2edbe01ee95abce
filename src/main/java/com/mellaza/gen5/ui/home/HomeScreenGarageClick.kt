/*
 * A function object that forwards each call to its stored garage callback.
 */
package com.mellaza.gen5.ui.home

private class HomeScreenGarageClick(
    private val onGarageClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onGarageClick()
    }
}
