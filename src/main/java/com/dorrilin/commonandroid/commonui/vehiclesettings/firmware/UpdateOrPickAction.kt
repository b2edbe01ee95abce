/*
 * Picks what an update tap does for one component. For BMS, it launches the file picker, and
 * FilePickerResultHandler carries out the update once a file comes back. For every other type, it
 * calls the update callback directly with the stored URI, type and available version.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.VehicleComponent

internal class UpdateOrPickAction(
    private val item: VehicleComponent,
    private val filePicker: ManagedActivityResultLauncher<String, Uri?>,
    private val onUpdateClick: (Uri?, ComponentType, String) -> Unit
) : () -> Unit {

    override fun invoke() {
        // BMS firmware is chosen by the user from a local file
        if (item.type == ComponentType.BMS) {
            filePicker.launch("*/*")
        } else {
            onUpdateClick(item.uri, item.type, item.availableVersion)
        }
    }
}
