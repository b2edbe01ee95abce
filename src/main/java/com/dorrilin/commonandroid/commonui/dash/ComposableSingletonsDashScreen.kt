package com.dorrilin.commonandroid.commonui.dash

import androidx.compose.runtime.Composable

/**
 * Sample state with soc 40, not frozen and a null runtime.
 */
internal val lambda1: @Composable () -> Unit = {
    DashScreenContent(
        uiState = DashViewModel.UIState(
            soc = 40f,
            freeze = false,
            runtime = null
        ),
        onCloseButtonClick = {}
    )
}
