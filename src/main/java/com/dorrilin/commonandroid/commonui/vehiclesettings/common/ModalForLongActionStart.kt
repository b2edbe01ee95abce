/*
 * Builds the begin callback: it raises the in-progress flag and clears any earlier error flag and
 * error text before a new attempt.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.runtime.MutableState
import com.dorrilin.commonandroid.commonui.text.UiText

internal fun modalForLongActionStart(
    actionInProgress: MutableState<Boolean>,
    actionError: MutableState<Boolean>,
    actionErrorText: MutableState<UiText?>,
): suspend () -> Unit = {
    actionInProgress.value = true;actionError.value = false;actionErrorText.value = null
}
