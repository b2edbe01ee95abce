package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.UIState

internal class FirmwareGridContent(
    private val uiState: UIState, private val firstItemHeight: Float,
    private val onUpdateClick: (Uri, ComponentType, String) -> Unit
) : LazyGridScope.() -> Unit {

    override fun invoke(thisVerticalGrid: LazyGridScope) {

        // Two fixed items always come first, so component cards start at index 2.
        thisVerticalGrid.item(
            content = FirstItemContent(firstItemHeight)
        )

        thisVerticalGrid.item(
            content = SecondItemContent(uiState)
        )

        // There are no keys, so items are identified by their position in uiState.components.
        uiState.components.forEach {
            thisVerticalGrid.item(
                content = VehicleComponentItem(it, onUpdateClick, uiState)
            )
        }
    }
}
