/*
 * Wraps a close callback as a function object that forwards each call.
 */
package com.dorrilin.commonandroid.commonui.search

private class PairingContentCloseLambda(
        private val onCloseButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseButtonClick()
    }
}
