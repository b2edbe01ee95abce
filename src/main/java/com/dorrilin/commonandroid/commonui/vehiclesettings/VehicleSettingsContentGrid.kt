/*
 * Adds the vehicle settings screen's cells to a lazy grid in a fixed top-to-bottom order, with
 * three of them present only when the UI state reports Gen5. The class is itself a function of
 * LazyGridScope, so it can be handed to a lazy grid as its content. Its invoke reads the state
 * captured at construction and passes each cell's click or setter callback straight through to
 * that cell's composable. Cells given a span object built from grisCells, such as the header and
 * status, are sized by those objects, while the plain tiles use the grid's default single-cell
 * span.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.SpeedControl

/**
 * Holds one snapshot of the UI state and every callback. Because uiState is a constructor value,
 * showing a changed state needs a new instance, and all isGen5 checks within a single invoke see
 * the same state.
 */
private class VehicleSettingsContentGrid(
        private val uiState: VehicleSettingsViewModel.UIState,
        private val grisCells: Int,
        private val firstItemHeight: Float,
        private val buttonAspectRatio: Float,
        private val onModeClick: () -> Unit,
        private val onAlertsClick: () -> Unit,
        private val onBatteryClick: () -> Unit,
        private val onChargerClick: () -> Unit,
        private val onRuntimeClick: () -> Unit,
        private val onPowerOutputQuestionClick: () -> Unit,
        private val onSetPowerOutput: (PowerOutput) -> Unit,
        private val onRegenerativeBreakingQuestionClick: () -> Unit,
        private val onSetRegenerativeBraking: (RegenerativeBraking) -> Unit,
        private val onLearnerQuestionClick: () -> Unit,
        private val onSetSpeedControl: (SpeedControl) -> Unit,
        private val onStealthQuestionClick: () -> Unit,
        private val onSetStealthMode: (Boolean) -> Unit,
        private val onAdvancedSettingsClick: () -> Unit,
        private val onFirmwareClick: () -> Unit,
) : (LazyGridScope) -> Unit {
    /**
     * Emits 11 items when the state is not Gen5 and 14 when it is: Firmware follows Mode, Charger
     * follows Battery and Power Output follows Runtime.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        // run makes the scope the receiver, so the bare item calls below register on it.
        lazyGridScope.run {
            // Header
            item(span = HeaderSpan(grisCells = grisCells)) {
                HeaderContent(
                        firstItemHeight = firstItemHeight,
                )
            }
            // Status
            item(span = StatusSpan(grisCells = grisCells)) {
                StatusContent(
                        uiState = uiState,
                )
            }
            // Mode
            item { ModeContent(uiState, buttonAspectRatio, onModeClick) }
            // Single-cell tiles flow into rows in call order, so adding Firmware here moves
            // Alerts, Battery and every later tile one cell along.
            if (uiState.isGen5()) {
                // Firmware
                item { FirmwareContent(buttonAspectRatio, onFirmwareClick) }
            }
            // Alerts
            item { AlertsContent(buttonAspectRatio, onAlertsClick) }
            // Battery
            item { BatteryContent(uiState, buttonAspectRatio, onBatteryClick) }
            if (uiState.isGen5()) {
                // Charger
                item { ChargerContent(uiState, buttonAspectRatio, onChargerClick) }
            }
            // Runtime
            item { RuntimeContent(buttonAspectRatio, onRuntimeClick) }
            // Power Output is the only span-sized row that depends on Gen5; the Regenerative,
            // Learner, Stealth and Advanced rows below are always added.
            if (uiState.isGen5()) {
                // Power Output
                item(span = PowerOutputSpan(grisCells = grisCells)) {
                    PowerOutputContent(
                            onPowerOutputQuestionClick = onPowerOutputQuestionClick,
                            uiState = uiState,
                            onSetPowerOutput = onSetPowerOutput,
                    )
                }
            }
            // Regenerative Breaking
            item(span = RegenerativeSpan(grisCells = grisCells)) {
                RegenerativeContent(
                        onRegenerativeBreakingQuestionClick = onRegenerativeBreakingQuestionClick,
                        uiState = uiState,
                        onSetRegenerativeBraking = onSetRegenerativeBraking
                )
            }
            // Learner
            item(span = LearnerSpan(grisCells = grisCells)) {
                LearnerContent(
                        uiState = uiState,
                        onLearnerQuestionClick = onLearnerQuestionClick,
                        onSetSpeedControl = onSetSpeedControl,
                )
            }
            // Stealth Mode
            item(span = StealthSpan(grisCells = grisCells)) {
                StealthContent(
                        uiState = uiState,
                        onStealthQuestionClick = onStealthQuestionClick,
                        onSetStealthMode = onSetStealthMode,
                )
            }
            // Advanced Settings
            item(span = AdvancedSpan(grisCells = grisCells)) {
                AdvancedContent(
                        onAdvancedSettingsClick = onAdvancedSettingsClick,
                )
            }
            // Space from Bottom
            item(span = LastSpan(grisCells = grisCells)) {
                // A fixed 8 dp spacer as the last item keeps a gap under the Advanced Settings
                // row.
                Spacer(
                        modifier = Modifier.height(8.dp)
                                .fillMaxWidth(),
                )
            }
        }

    }

}
