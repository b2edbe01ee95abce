/*
 * Empty delete-account click handler; invoking it has no effect.
 */
package com.dorrilin.commonandroid.commonui.menu

internal object MenuScreenContentPreviewOnDeleteAccountClick : Function0<Unit> {
    override fun invoke() {}
}
