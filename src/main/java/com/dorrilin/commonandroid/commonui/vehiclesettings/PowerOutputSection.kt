/*
 * Renders the power output card, a titled section with a question button and a three-option
 * segmented control bound to the UI state. The selected option comes from the state's power
 * output, and a tap is turned back into a PowerOutput and handed to the setter callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

/**

 * Power output section
 *

 */
class PowerOutputSection(private val uiState: VehicleSettingsViewModel.UIState,
                         private val onPowerOutputQuestionClick: () -> Unit,
                         private val onSetPowerOutput: (PowerOutput) -> Unit) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        CardSection(
            titleText = UiText.StringResource(R.string.power_output),
            onQuestionClick = { onPowerOutputQuestionClick() }
        ) {
            // Learner mode disables the control even when controlsEnabled is true. The selected
            // label is picked by PowerOutput ordinal, so the label order must follow the enum
            // constant order.
            SegmentedControlContent(
                labels = listOf(
                    stringResource(R.string.power_eco), stringResource(
                        R.string.power_normal
                    ), stringResource(R.string.power_max)
                ), enabled = if (uiState.learnerModeEnabled) false else uiState.controlsEnabled,
                selectedIndex = uiState.powerOutput.ordinal
            ) {
                // The tapped index passes through PowerOutput.getByValue before it reaches the
                // callback.
                onSetPowerOutput(PowerOutput.getByValue(it))
            }
        }
    }
}
