/*
 * Renders the state's runtime as medium body text in gray700, formatted through the run_time
 * string resource.
 */
package com.dorrilin.commonandroid.commonui.dash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
internal fun AnimatedVisibilityScope.DashScreenRuntimeContent(
    uiState: DashViewModel.UIState
) {
    // A null runtime becomes an empty string argument rather than hiding the text.
    BodyMedium(
        text = UiText.StringResource(R.string.run_time, uiState.runtime ?: ""),
        color = UBCOTheme.colors.gray700
    )
}
