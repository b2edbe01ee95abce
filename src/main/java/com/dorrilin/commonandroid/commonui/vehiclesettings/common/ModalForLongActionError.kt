/*
 * Builds the failure callback: it clears the in-progress flag, raises the error flag and stores
 * the given text, which may be null.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.common

import androidx.compose.runtime.MutableState
import com.dorrilin.commonandroid.commonui.text.UiText

internal fun modalForLongActionError(
    actionInProgress: MutableState<Boolean>,
    actionError: MutableState<Boolean>,
    actionErrorText: MutableState<UiText?>,
): suspend (UiText?) -> Unit = { text ->
    actionInProgress.value = false;actionError.value = true;actionErrorText.value = text
}
