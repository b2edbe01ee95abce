/*
 * Close-click handler that sets darkIcons to true before calling onCloseButtonClick, so the flag
 * changes first.
 */
package com.dorrilin.commonandroid.commonui.dash

import androidx.compose.runtime.MutableState

private class DashScreenCloseClick(
    private val onCloseButtonClick: () -> Unit,
    private val darkIcons: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        darkIcons.value = true
        onCloseButtonClick()
    }
}
