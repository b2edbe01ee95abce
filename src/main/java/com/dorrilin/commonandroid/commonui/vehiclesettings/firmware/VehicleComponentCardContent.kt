/*
 * Builds one firmware card for a vehicle component inside the item's fade animation. It maps the
 * component type to a display name and passes the versions and state straight through. There are
 * two tap paths. The file-picker tap always launches the picker. The update tap goes through
 * UpdateOrPickAction, which opens the picker for BMS and updates directly for other types.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.UIState
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.VehicleComponent

/**
 * waitingForECU is true only while an ECU update is available and this card is not the ECU. For
 * example, with ecuUpdateAvailable true, a BMS card gets true and the ECU card gets false. With it
 * false, every card gets false.
 */
@Composable
internal fun AnimatedVisibilityScope.VehicleComponentCardContent(
    thisItem: LazyGridItemScope,
    item: VehicleComponent,
    uiState: UIState,
    filePicker: ManagedActivityResultLauncher<String, Uri?>,
    onUpdateClick: (Uri?, ComponentType, String) -> Unit,
) {
    // animateItem needs the grid item scope, so it comes from thisItem, not the
    // passed scope. The height is fixed at 96 dp for every card.
    VehicleComponentCard(
        modifier = with(thisItem) { Modifier.fillMaxWidth().requiredHeight(96.dp).animateItem() },
        componentName = UiText.StringResource(FirmwareHelper.getComponentName(item.type)),
        currentVersion = item.currentVersion,
        availableVersion = item.availableVersion,
        state = item.state,
        waitingForECU = uiState.ecuUpdateAvailable && !item.isECU(),
        onFilePickerClick = { filePicker.launch("*/*") },
        onUpdateClick = UpdateOrPickAction(item, filePicker, onUpdateClick)
    )
}
