/*
 * Shows an off/on segmented control bound to uiState and reports the user's choice through
 * onSetStealthMode.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dorrilin.commonandroid.R

internal class StealthModeSegmentedControlContent(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val onSetStealthMode: (enabled: Boolean) -> Unit,
    @Suppress("MemberVisibilityCanBePrivate") private val dirty: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SegmentedControlContent(
            options = listOf(
                stringResource(R.string.off),
                stringResource(R.string.on)
            ),
            isDisabled = !uiState.controlsEnabled,
            selectedOption = if (uiState.stealthModeEnabled) 1 else 0,
            onSetStealthMode = remember(onSetStealthMode) { { enabled: Boolean -> onSetStealthMode(enabled) } }
        )
    }
}
