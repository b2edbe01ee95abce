/*
 * Works out, for each firmware component, which available firmware entry applies, and stores the
 * version read from the bike on it. Steps run in a fixed order: ECU, BMS, ICU, BLE, then TCU only
 * when the bike is not Duty. Each step picks a VehicleType and a flavour, asks
 * getComponentAvailableVersionForRegion for the entry, sets currentVersion and passes the entry to
 * updateComponentStatus. The mode and flavour variables carry over between steps, so each
 * reassignment matters.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.utils.versionBelow

import timber.log.Timber

/**
 * FirmwareListViewModel extension: refreshes current component versions from the bike
 * and resolves the matching available version for each component.
 */
internal suspend fun FirmwareListViewModel.refreshCurrentVersions(components: List<FirmwareListViewModel.VehicleComponent>) {
    backToECU()
    val location = locationRepository.getFirmwareFlavour()
    var originalFirmwareFlavour = location
    // Throws if the provider returns null; no fallback type is tried.
    val modeFromBike = vehicleInterfaceProvider.getVehicleType()!!
    Timber.d("Getting the files")

    //ECU
    val ecuFromBike1 = components.first { it.type == ComponentType.ECU }
    // Each section's first call throws if the list lacks that component.
    val ecuCurrentVersion1 = ecuFromBike1.currentVersion
    var mode: VehicleType? = null
    // An empty ECU version skips both the Gen5 and Canada checks.
    if (ecuCurrentVersion1.isNotEmpty()) {
        if (modeFromBike == VehicleType.Duty) {
            // Example: on a Duty bike, an ECU version that versionBelow puts under U2.03.200 is
            // looked up as Gen5 with the stored flavour; otherwise it stays Duty and the flavour
            // becomes ANZ.
            if (ecuCurrentVersion1.versionBelow("U2.03.200")) {
                //gen5
                mode = VehicleType.Gen5
            } else {
                mode = modeFromBike
                originalFirmwareFlavour = Constants.FirmwareFlavour.ANZ
            }
        } else {
            mode = modeFromBike
        }
        // This runs after the Duty branch, so a newer Duty ECU is already ANZ and never gets this
        // US downgrade.
        if (originalFirmwareFlavour == Constants.FirmwareFlavour.Canada) {
            if (ecuCurrentVersion1.versionBelow("U2.03.203")) {
                originalFirmwareFlavour = Constants.FirmwareFlavour.US
            }
        }
    } else {
        mode = modeFromBike
    }
    var availableVersionForRegion = getComponentAvailableVersionForRegion(
        mode, originalFirmwareFlavour, ComponentType.ECU
    )
    // Set before updateComponentStatus so that call receives both the available entry and the
    // bike's version.
    availableVersionForRegion.currentVersion = ecuCurrentVersion1
    updateComponentStatus(availableVersionForRegion)

    //BMS
    originalFirmwareFlavour = Constants.FirmwareFlavour.ANZ
    // From here on the flavour is ANZ for BMS, ICU, BLE and TCU, whatever the ECU step chose.
    val bmsVehicleComponent = components.first { it.type == ComponentType.BMS }
    val bmsCurrentVersion = bmsVehicleComponent.currentVersion
    if (modeFromBike == VehicleType.Duty) {
        //Duty BMS versions below 3.0.0 use the gen5 file
        if (bmsCurrentVersion.isNotEmpty() && bmsCurrentVersion.versionBelow("U3.00.000")) {
            //gen5
            mode = VehicleType.Gen5
        } else {
            mode = modeFromBike
        }
    } else {
        mode = modeFromBike
    }
    availableVersionForRegion = getComponentAvailableVersionForRegion(
        mode, originalFirmwareFlavour, ComponentType.BMS
    )
    availableVersionForRegion.currentVersion = bmsCurrentVersion
    updateComponentStatus(availableVersionForRegion)

    //ICU
    val icuUpdateFromBike = components.first { it.type == ComponentType.ICU }
    val icuCurrentVersion = icuUpdateFromBike.currentVersion
    if (modeFromBike == VehicleType.Duty) {
        if (icuCurrentVersion.isNotEmpty()) {
            if (icuCurrentVersion.versionBelow("W2.03.074")) {
                mode = VehicleType.Gen5
            } else {
                mode = modeFromBike
            }
        } else {
            mode = modeFromBike
        }
    } else {
        mode = modeFromBike
    }
    availableVersionForRegion = getComponentAvailableVersionForRegion(
        mode, originalFirmwareFlavour, ComponentType.ICU
    )
    availableVersionForRegion.currentVersion = icuCurrentVersion
    updateComponentStatus(availableVersionForRegion)

    //BLE
    availableVersionForRegion = getComponentAvailableVersionForRegion(
        modeFromBike, originalFirmwareFlavour, ComponentType.BLE
    )
    var currentVersion =
        components.first { it.type == ComponentType.BLE }.currentVersion
    availableVersionForRegion.currentVersion = currentVersion
    updateComponentStatus(availableVersionForRegion)

    //TCU, not on Duty
    if (modeFromBike != VehicleType.Duty) {
        // Skipped on Duty, so a Duty list needs no TCU entry.
        availableVersionForRegion = getComponentAvailableVersionForRegion(
            modeFromBike, originalFirmwareFlavour, ComponentType.TCU
        )
        currentVersion =
            components.first { it.type == ComponentType.TCU }.currentVersion
        availableVersionForRegion.currentVersion = currentVersion
        updateComponentStatus(availableVersionForRegion)
    }
    Timber.d("Getting the Versions finished")
}
