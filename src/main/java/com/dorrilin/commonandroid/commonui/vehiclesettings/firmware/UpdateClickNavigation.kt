package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri

import com.dorrilin.bleandroid.core.ComponentType

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * FirmwareListViewModel extension: builds the navigate-to-upgrade event payload
 * and pushes it through the view model event channel.
 */
internal fun FirmwareListViewModel.navigateToFirmwareUpgrade(
    fileUri: Uri?,
    componentType: ComponentType,
    targetVersion: String
) {
    // A null URI sends no event.
    if (fileUri == null) return
    // Encoded so the whole URI travels as one navigation argument; spaces become '+'.
    val encodedPath = URLEncoder.encode(fileUri.toString(), StandardCharsets.UTF_8.toString())
    _firmwareListViewModelEventChannel.trySend(
        FirmwareListViewModel.FirmwareListViewModelEvents.NavigateToFirmwareUpgradeScreen(
            encodedPath, componentType, targetVersion
        )
    )
}
