/*
 * Wraps a delete-account callback as a function that forwards each invocation.
 */
package com.dorrilin.commonandroid.commonui.menu

private class MenuDeleteAccountAction(private val onDeleteAccountClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDeleteAccountClick()
    }
}
