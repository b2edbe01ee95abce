/*
 * Empty retry click handler; calling it does nothing, so taps are ignored.
 */
package com.dorrilin.commonandroid.commonui.menu

internal object MenuScreenContentPreviewOnRetryClick : Function0<Unit> {
    override fun invoke() {}
}
