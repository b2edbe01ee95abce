/*
 * Toggle callback that receives the checked value and does nothing.
 */
package com.dorrilin.commonandroid.commonui.menu

internal object MenuScreenContentPreviewOnCheckedChanged : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {}
}
