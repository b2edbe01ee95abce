/*
 * Builds the success callback: it marks the action finished and clears the in-progress flag,
 * leaving error state untouched.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.runtime.MutableState

internal fun modalForLongActionFinish(
    actionFinished: MutableState<Boolean>,
    actionInProgress: MutableState<Boolean>,
): suspend () -> Unit = {
    actionFinished.value = true;actionInProgress.value = false
}
