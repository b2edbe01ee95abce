/*
 * Maps the current MotorConfigStatus to one action button inside a full-width column with 16dp
 * gaps. Idle and both preflight states show an InstallButton, and Installing, Success and
 * PreflightFailure show a DoneButton whose isSuccess flag and callback vary by state. Any other
 * status shows no button.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun MotorConfigStatusContent(
    motorConfigStatus: MotorConfigViewModel.MotorConfigStatus,
    bikeInNeutral: Boolean,
    onInstallClick: () -> Unit,
    onCloseClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The install button stays visible but disabled while the preflight checks run.
        when (motorConfigStatus) {
            MotorConfigViewModel.MotorConfigStatus.Idle -> {
                // The button is enabled only when bikeInNeutral is false, so Idle with
                // bikeInNeutral true gives a disabled button.
                InstallButton(
                    enabled = !bikeInNeutral,
                    onClick = onInstallClick
                )
            }
            MotorConfigViewModel.MotorConfigStatus.Preflight,
            MotorConfigViewModel.MotorConfigStatus.PreflightWaitingForDrive -> {
                // MotorConfigNoOpAction gives the disabled button a callback that does nothing, so
                // clicks never reach onInstallClick.
                InstallButton(
                    enabled = false,
                    onClick = MotorConfigNoOpAction
                )
            }
            MotorConfigViewModel.MotorConfigStatus.Installing -> {
                // Cancel is shown during installation.
                DoneButton(
                    isSuccess = false,
                    onClick = onCancelClick
                )
            }
            MotorConfigViewModel.MotorConfigStatus.Success -> {
                DoneButton(
                    isSuccess = true,
                    onClick = onCloseClick
                )
            }
            // Passes the same isSuccess = false as Installing, but routes the click to
            // onCloseClick instead of onCancelClick.
            MotorConfigViewModel.MotorConfigStatus.PreflightFailure -> {
                DoneButton(
                    isSuccess = false,
                    onClick = onCloseClick
                )
            }
            else -> { /* No Action Required */ }
        }
    }
}
