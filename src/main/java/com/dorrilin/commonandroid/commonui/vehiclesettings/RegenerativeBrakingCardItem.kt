/*
 * Renders the regenerative braking card for a lazy grid. The class is itself a composable
 * LazyGridItemScope lambda, so an instance can be handed straight to a grid item. One UIState
 * snapshot decides the option labels, the selected segment and whether input is allowed. Taps on
 * the help button go to onRegenerativeBreakingQuestionClick, and option selection goes through a
 * selector built with onSetRegenerativeBraking.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

internal class RegenerativeBrakingCardItem(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val onRegenerativeBreakingQuestionClick: () -> Unit,
    private val onSetRegenerativeBraking: (RegenerativeBraking) -> Unit,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) {
        CardSection(
            title = UiText.StringResource(R.string.regenerative_braking),
            onQuestionClick = { onRegenerativeBreakingQuestionClick() },
        ) {
            // There are five labels when regenControlsAvailable is true and only off and on
            // otherwise.
            val options = when (uiState.regenControlsAvailable) {
                true -> listOf(
                    stringResource(R.string.off),
                    stringResource(R.string.regen_min),
                    stringResource(R.string.regen_med),
                    stringResource(R.string.regen_high),
                    stringResource(R.string.regen_max),
                )
                false -> listOf(stringResource(R.string.off), stringResource(R.string.on))
            }

            SegmentedControlContent(
                options = options,
                isEnabled = !uiState.learnerModeEnabled && uiState.controlsEnabled,
                selectedOption = uiState.regenerativeBraking.ordinal,
                bottomContent = remember(uiState) { regenBrakingInfo(uiState) },
                onOptionSelect = remember(uiState, onSetRegenerativeBraking) {
                    regenBrakingSelector(uiState, onSetRegenerativeBraking)
                },
            )
        }
    }
}
