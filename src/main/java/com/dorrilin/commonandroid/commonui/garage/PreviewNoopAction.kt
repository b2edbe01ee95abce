/*
 * Stateless no-argument action that does nothing when invoked.
 */
package com.dorrilin.commonandroid.commonui.garage

private object PreviewNoopAction : () -> Unit {
    override fun invoke() = Unit
}
