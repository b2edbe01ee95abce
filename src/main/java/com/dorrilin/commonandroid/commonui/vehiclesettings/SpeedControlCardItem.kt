/*
 * Renders the speed control card as a composable LazyGridItemScope lambda, so an instance can be
 * passed directly as a lazy grid item. The labels and the highlighted segment come from one
 * UIState snapshot. The tapped segment index is passed to SpeedControl.getByValue, and the result
 * goes to onSetSpeedControl.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorrilin.bleandroid.models.SpeedControl
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

internal class SpeedControlCardItem(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val onLearnerQuestionClick: () -> Unit,
    private val onSetSpeedControl: (SpeedControl) -> Unit,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyGridItemScope) {
        CardSection(
            title = UiText.StringResource(R.string.speed_control),
            isEnabled = uiState.controlsEnabled,
            onQuestionClick = { onLearnerQuestionClick() },
        ) {
            // The boost label is added only when boost is available, so indexes 0 and 1 are always
            // learner and normal.
            val options = when (uiState.boostAvailable) {
                true -> listOf(
                    stringResource(R.string.speed_learner),
                    stringResource(R.string.speed_normal),
                    stringResource(R.string.speed_boost))
                false -> listOf(
                    stringResource(R.string.speed_learner),
                    stringResource(R.string.speed_normal))
            }
            SegmentedControlContent(
                options = options,
                isEnabled = uiState.controlsEnabled,
                selectedOption = when {
                    uiState.learnerModeEnabled -> 0
                    uiState.boostAvailable && uiState.boostModeEnabled -> 2
                    else -> 1
                },
                onOptionSelect = { option ->
                    onSetSpeedControl.invoke(SpeedControl.getByValue(option))
                }
            )
        }
    }
}
