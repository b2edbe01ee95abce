/*
 * Empty logout click handler; invoking it has no effect at all.
 */
package com.dorrilin.commonandroid.commonui.menu

internal object MenuScreenContentPreviewOnLogoutClick : Function0<Unit> {
    override fun invoke() {}
}
