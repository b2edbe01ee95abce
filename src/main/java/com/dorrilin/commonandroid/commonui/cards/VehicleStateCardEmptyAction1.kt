/*
 * A no-op () -> Unit action; invoking it does nothing at all.
 */
package com.dorrilin.commonandroid.commonui.cards

class VehicleStateCardEmptyAction1 : () -> Unit {
    override fun invoke() {

    }
}
