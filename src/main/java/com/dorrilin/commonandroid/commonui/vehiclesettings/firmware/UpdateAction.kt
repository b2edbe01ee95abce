/*
 * When invoked, calls the update callback with the bound component's URI, type and available
 * version. Unlike UpdateOrPickAction, it never opens a file picker, and its callback takes a
 * non-null Uri.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.VehicleComponent

internal class UpdateAction(
    private val onUpdateClick: (Uri, ComponentType, String) -> Unit,
    private val item: VehicleComponent,
) : () -> Unit {

    override fun invoke() {
        onUpdateClick(item.uri, item.type, item.availableVersion)
    }
}
