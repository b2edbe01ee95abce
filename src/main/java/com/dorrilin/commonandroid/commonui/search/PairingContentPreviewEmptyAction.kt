/*
 * A zero-argument function object that does nothing when invoked and returns Unit.
 */
package com.dorrilin.commonandroid.commonui.search

internal object PairingContentPreviewEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
