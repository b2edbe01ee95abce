/*
 * Builds the stealth mode card as a grid item: a CardSection with a title and an explainer, whose
 * body is a StealthModeSegmentedControlContent made from the same uiState and toggle callback. The
 * card and its inner control both read controlsEnabled, so they are disabled together.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

internal class StealthModeCardContent(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val onStealthQuestionClick: () -> Unit,
    @Suppress("MemberVisibilityCanBePrivate") private val dirty1: Int,
    private val onSetStealthMode: (enabled: Boolean) -> Unit,
    @Suppress("MemberVisibilityCanBePrivate") private val dirty: Int
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        CardSection(
            title = UiText.StringResource(R.string.stealth_mode),
            explainer = UiText.StringResource(R.string.stealth_mode_explainer),
            isDisabled = !uiState.controlsEnabled,
            onExplainerClick = remember(onStealthQuestionClick) { { onStealthQuestionClick() } },
            content = StealthModeSegmentedControlContent(
                uiState,
                onSetStealthMode,
                dirty
            )
        )
    }
}
