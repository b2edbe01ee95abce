/*
 * Builds the garage screen as a single-column scrolling grid: a spacer of a height the caller
 * chooses, a fixed item, and then either the vehicle cards or a placeholder item. Tapping a card
 * launches a coroutine. It stores the tapped vehicle in the caller's currentVehicleState, picks
 * the bottom-sheet content from the vehicle's VIN and ownership status, and then toggles the
 * sheet. Both states are written before show() is called, so anything reading them sees the new
 * values when the sheet opens.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel.BottomSheetState
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel.UIState
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GarageGridContent(
    private val uiState: UIState,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val currentVehicleState: MutableState<Vehicle?>,
    private val bottomSheetContentState: MutableState<BottomSheetState>
) {

    @Composable
    operator fun invoke(scrollState: LazyGridState, firstItemHeight: Dp) {
        // The constant key makes this effect run once, when the content enters composition; it
        // does not restart on recomposition or when scrollState changes.
        LaunchedEffect(key1 = "startOnTop") {
            scrollGridToTop(scrollState)
        }

        val modifier = Modifier
            .fillMaxSize()
            .padding(UBCOTheme.dimens.defaultStartEndPadding)

        // Fixed(1) gives one column, and the 8.dp spacing also separates the spacer from the next
        // item.
        LazyVerticalGrid(columns = GridCells.Fixed(1),
            modifier = modifier,
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                item {
                    // requiredHeight ignores the parent's constraints, so with firstItemHeight =
                    // 200.dp the next item starts 208.dp down, including the 8.dp gap.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(firstItemHeight))
                }

                item(content = ComposableSingletonsGarageScreen.lambda_3)

                if (uiState.vehicleCards.isNotEmpty()) {
                    Cards(uiState.vehicleCards) { vehicle ->
                        coroutineScope.launch {
                            // This is set first so that the sheet content chosen below matches the
                            // vehicle being shown.
                            currentVehicleState.value = vehicle
                            // Vehicles whose VIN the rider API has not confirmed need VIN verification first
                            bottomSheetContentState.value =
                                when {
                                    // A null vehicle also takes this branch, because
                                    // vehicle?.vin is then null. In the else branch
                                    // vehicle is smart-cast to non-null.
                                    vehicle?.vin == null -> BottomSheetState.VehicleOptionsVinVerificationRequired
                                    else -> {
                                        // For example, a non-null VIN with Claimable gives
                                        // Registration and OwnedByUser gives CancelRegistration;
                                        // any other status, including future enum values, gives
                                        // RemoveFromGarage.
                                        when (vehicle.vehicleOwnershipStatus) {
                                            VehicleOwnershipStatus.Claimable -> BottomSheetState.VehicleOptionsRegistration
                                            VehicleOwnershipStatus.OwnedByUser -> BottomSheetState.VehicleOptionsCancelRegistration
                                            else -> BottomSheetState.VehicleOptionsRemoveFromGarage
                                        }
                                    }
                                }

                            // hide() and show() suspend, which is why this runs inside launch;
                            // tapping while the sheet is open closes it but still overwrites both
                            // states.
                            if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                        }
                    }
                } else {
                    // With no cards, the heading is followed by the empty placeholder.
                    item(content = ComposableSingletonsGarageScreen.lambda_4)
                }
            })
    }
}
