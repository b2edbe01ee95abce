/*
 * Turns each WorkInfo update into a fresh list of firmware components to show. It gets the
 * firmware, BMS, ICU and TCU interfaces from the view model's provider and reads the first value
 * of each version flow. It then emits ECU, BMS, ICU and BLE entries, plus a TCU entry for non-Duty
 * vehicles, all in the LOADING state.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.work.WorkInfo
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareVersion
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IIcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ITcu
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import timber.log.Timber

class FirmwareComponentsCollector(
    private val collector: FlowCollector<List<FirmwareListViewModel.VehicleComponent>>,
    private val model: FirmwareListViewModel
) : FlowCollector<WorkInfo?> {

    override suspend fun emit(value: WorkInfo?) {
        val workInfo = value

        Timber.d("Getting the current FW versions")

        // Any of these lookups may return null. The version reads below then fall back to a
        // placeholder string instead of failing.
        val firmwareInterface = model.vehicleInterfaceProvider.getVehicleInterface(IFirmwareVersion::class.java)
        val bmsInterface = model.vehicleInterfaceProvider.getVehicleInterface(IBms::class.java)
        val icuInterface = model.vehicleInterfaceProvider.getVehicleInterface(IIcu::class.java)
        val tcuInterface = model.vehicleInterfaceProvider.getVehicleInterface(ITcu::class.java)

        // Four fixed slots keep the display order ECU, BMS, ICU, BLE. Every slot is filled below,
        // so filterNotNull only turns the array into a mutable list.
        val components: Array<FirmwareListViewModel.VehicleComponent?> = arrayOfNulls(4)

        // first() suspends until the version flow yields a value, so the reads run one after
        // another. A missing interface or null version becomes an empty string.
        val ecuVersion = firmwareInterface?.firmwareVersion?.first()?.fullVersion ?: ""
        components[0] = FirmwareListViewModel.VehicleComponent(FirmwareListViewModel.ComponentState.LOADING, ComponentType.ECU, ecuVersion, "", null)
        val bmsVersion = bmsInterface?.bmsVersion?.first()?.fullVersion ?: ""
        components[1] = FirmwareListViewModel.VehicleComponent(FirmwareListViewModel.ComponentState.LOADING, ComponentType.BMS, bmsVersion, "", null)
        val icuVersion = icuInterface?.icuVersion?.first()?.fullVersion ?: ""
        components[2] = FirmwareListViewModel.VehicleComponent(FirmwareListViewModel.ComponentState.LOADING, ComponentType.ICU, icuVersion, "", null)
        val bleVersion = firmwareInterface?.bleFirmwareVersion?.first()?.fullVersion ?: ""
        components[3] = FirmwareListViewModel.VehicleComponent(FirmwareListViewModel.ComponentState.LOADING, ComponentType.BLE, bleVersion, "", null)
        val componentList = components.filterNotNull().toMutableList()

        // The !! throws if the provider has no vehicle type, which ends this emission before any
        // list reaches the downstream collector.
        val vehicleType = model.vehicleInterfaceProvider.getVehicleType()!!

        // Duty vehicles have no TCU
        if (vehicleType != VehicleType.Duty) {
            // TCU is appended after the four fixed entries. Unlike them, it shows "unavailable"
            // when its version cannot be read.
            componentList.add(
                FirmwareListViewModel.VehicleComponent(
                    FirmwareListViewModel.ComponentState.LOADING,
                    ComponentType.TCU,
                    tcuInterface?.tcuVersion?.first()?.fullVersion ?: "unavailable",
                    "",
                    null
                )
            )
        }

        // One whole list is emitted per incoming WorkInfo, so downstream receives the full
        // component set again on every update.
        collector.emit(componentList)
    }
}
