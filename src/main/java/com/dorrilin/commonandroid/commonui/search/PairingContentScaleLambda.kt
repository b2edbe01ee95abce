/*
 * Adapts setPairingScale to the (value, velocity) callback shape, ignoring velocity and passing
 * each value on with scale.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.runtime.MutableState

private class PairingContentScaleLambda(
        private val scale: MutableState<Float>
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        setPairingScale(scale, value)
    }
}
