package com.dorrilin.commonandroid.commonui.dash

import androidx.compose.runtime.Composable

/**
 * Sample state with a 40 % battery and a null runtime.
 */
internal val lambda1: @Composable () -> Unit = {
    DashScreenContent(
        uiState = DashViewModel.UIState(
            battery = 40,
            runtime = null
        ),
        onCloseButtonClick = {}
    )
}
