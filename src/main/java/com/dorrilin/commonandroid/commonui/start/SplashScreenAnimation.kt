/*
 * Runs the splash sequence: after 200 ms it sets expanded, then 300 ms later shows the navigation
 * buttons.
 */
package com.dorrilin.commonandroid.commonui.start

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun splashScreenAnimation(
    expanded: MutableState<Boolean>,
    navButtonsVisible: MutableState<Boolean>
) {
    delay(200)
    expanded.value = true
    delay(300)
    navButtonsVisible.value = true
}
