package com.dorrilin.commonandroid.commonui.dash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

private class DashScreenRuntimeContent(
    private val uiState: DashViewModel.UIState
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        BodyMedium(
            text = UiText.StringResource(
                id = R.string.run_time,
                args = arrayOf(uiState.runtime ?: "")
            ),
            color = UBCOTheme.colors.gray700
        )
    }
}
