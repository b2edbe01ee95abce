/*
 * Composable lambdas for dialog content: two empty ones, one showing the no-internet body text,
 * and one showing BleResetDialogContent.
 */
package com.dorrilin.commonandroid.commonui.dialogs

import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

/**
 * Empty lambdas draw nothing when invoked.
 */
internal val lambda1: @Composable () -> Unit = {}

internal val lambda2: @Composable () -> Unit = {}

internal val lambda3: @Composable () -> Unit = {
    BodyRegular(text = UiText.StringResource(id = R.string.dialog_no_internet_body))
}

internal val lambda4: @Composable () -> Unit = {
    BleResetDialogContent()
}
