package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback for the install or confirm button click.
 * Shows the reinstall confirmation sheet when every motor controller is already on its
 * upgrade version, otherwise starts the install directly.
 *
 */
internal class InstallOrConfirmClick(
    private val uiState: MotorConfigViewModel.UIState,
    private val coroutineScope: CoroutineScope,
    private val onInstallClick: () -> Unit,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // all() returns true for an empty list, so with no motor controllers the reinstall sheet
        // is shown instead of installing directly.
        val allVersionsMatch = uiState.motorControllers.all { mc -> mc.version == mc.upgradeVersion }
        if (allVersionsMatch) {
            coroutineScope.launch {
                sheetState.show()
            }
        } else {
            onInstallClick()
        }
    }
}
