/*
 * A no-op () -> Unit action whose invoke has an empty body.
 */
package com.dorrilin.commonandroid.commonui.cards

class VehicleStateCardEmptyAction3 : () -> Unit {
    override fun invoke() {

    }
}
