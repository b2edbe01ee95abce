/*
 * Hosts one component's grid cell. It registers a GetContent launcher whose result goes to
 * FilePickerResultHandler, bound to this item and callback. It then shows the card with a fade
 * while the component's state is anything but UNAVAILABLE. The launcher and the update callback
 * are handed down to the card content, so both tap paths share them.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.ComponentState
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.UIState
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.VehicleComponent

@Composable
internal fun LazyGridItemScope.VehicleComponentItem(
    item: VehicleComponent,
    onUpdateClick: (Uri?, ComponentType, String) -> Unit,
    uiState: UIState
) {
    val context = LocalContext.current
    // Created outside AnimatedVisibility, so the launcher stays registered while the card is
    // fading or hidden.
    val filePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        FilePickerResultHandler(context, onUpdateClick, item)
    )

    // An UNAVAILABLE component fades out, but its grid item remains in the list.
    AnimatedVisibility(
        visible = item.state != ComponentState.UNAVAILABLE,
        enter = fadeIn(),
        exit = fadeOut(),
        content = { VehicleComponentCardContent(this@VehicleComponentItem, item, uiState, filePicker, onUpdateClick) }
    )
}
