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
 * Opt-in is needed because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class VehicleComponentCardContent(
    private val thisItem: LazyGridItemScope,
    private val item: VehicleComponent,
    private val uiState: UIState,
    private val filePicker: ManagedActivityResultLauncher<String, Uri?>,
    private val onUpdateClick: (Uri, ComponentType, String) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // animateItemPlacement needs the grid item scope, so it comes from thisItem, not the
        // passed scope. The height is fixed at 96 dp for every card.
        VehicleComponentCard(
            modifier = with(thisItem) { Modifier.fillMaxWidth().requiredHeight(96.dp).animateItemPlacement() },
            componentName = UiText.StringResource(FirmwareHelper.getComponentName(item.type)),
            currentVersion = item.currentVersion,
            availableVersion = item.availableVersion,
            state = item.state,
            otherUpdateAvailable = uiState.ecuUpdateAvailable && !item.isECU,
            onUpdateClick = UpdateOrPickAction(item, filePicker, onUpdateClick),
            cardUpdateClick = UpdateAction(onUpdateClick, item)
        )
    }
}
