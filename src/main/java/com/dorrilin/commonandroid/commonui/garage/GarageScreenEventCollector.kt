/*
 * Routes each garage view-model event to the navigation or connection callback that the screen
 * supplied. As a FlowCollector, it is passed to a flow's collect, so emit runs once per event, in
 * order, in the collecting coroutine. Each callback runs directly inside emit, so a slow callback
 * holds back the events after it.
 */
package com.dorrilin.commonandroid.commonui.garage

import com.dorrilin.commonandroid.commonui.errors.Tip
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class GarageScreenEventCollector(
    private val onNavigateBack: () -> Unit,
    private val onConnectToVehicle: (String) -> Unit,
    private val onNavigateToTips: (Tip) -> Unit,
    private val onNavigateToVMSVerification: (String) -> Unit,
    private val onNavigateToRegistration: (UUID) -> Unit,
    private val onNavigateToVehicleSettings: () -> Unit
) : FlowCollector<GarageViewModel.GarageViewModelEvents> {

    override suspend fun emit(events: GarageViewModel.GarageViewModelEvents) {

        when (events) {

            // NavigateBack and NavigateToVehicleSettings are matched by equality because they
            // carry no data; each other branch passes one field of its event to the callback.
            GarageViewModel.GarageViewModelEvents.NavigateBack -> {
                onNavigateBack()
            }

            is GarageViewModel.GarageViewModelEvents.ConnectToVehicle -> {
                onConnectToVehicle(events.address)
            }

            is GarageViewModel.GarageViewModelEvents.NavigateToTips -> {
                onNavigateToTips(events.tip)
            }

            is GarageViewModel.GarageViewModelEvents.NavigateToVMSVerification -> {
                onNavigateToVMSVerification(events.vmsReference)
            }

            is GarageViewModel.GarageViewModelEvents.NavigateToRegistration -> {
                onNavigateToRegistration(events.riderApiId)
            }

            GarageViewModel.GarageViewModelEvents.NavigateToVehicleSettings -> {
                onNavigateToVehicleSettings()
            }

        }

    }

}
