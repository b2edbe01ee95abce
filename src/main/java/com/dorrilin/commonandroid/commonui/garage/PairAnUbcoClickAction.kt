/*
 * Wraps a callback so that invoking the instance just forwards the call.
 */
package com.dorrilin.commonandroid.commonui.garage

private class PairAnUbcoClickAction(private val onPairAnUBCOClick: () -> Unit) {
    operator fun invoke() {
        onPairAnUBCOClick()
    }
}
