/*
 * Adds the firmware screen's grid items in a fixed order: a top spacer sized by paddingTop, the
 * ECU update item, then one VehicleComponentItem per entry in uiState.components, all sharing one
 * update callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.UIState

internal fun LazyGridScope.firmwareGridContent(
    uiState: UIState, paddingTop: Dp,
    onUpdateClick: (Uri?, ComponentType, String) -> Unit
) {
    item { FirstItemSpacer(paddingTop) }

    item { EcuUpdateItem(uiState) }

    uiState.components.forEach {
        item { VehicleComponentItem(it, onUpdateClick, uiState) }
    }
}
