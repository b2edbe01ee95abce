/*
 * Tests the motor configuration screen with a MotorConfigViewModel built from the same module
 * providers the app uses, plus the firmware and app-version clients from StandIn. Before each test
 * the DataStore is cleared and a first launch at 2.0.2.1011 is recorded. After each test,
 * minimumVersion on StandIn.services is set back to 2.0.0, so a raised value cannot carry into
 * later tests. One test publishes front and rear firmware, installs it, and checks each
 * controller's 16 applied motor maps, the ECU reset and version 5 read back for both. The other
 * test raises the minimum version and expects onAppOutOfDate.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import com.cyravia.blessed.SimulatedVehicle.Component
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.models.MotorVersions
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.di.RepositoryModule
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MotorConfigScreenTest : VehicleScreenTest() {
    private val services = StandIn.services

    @Before
    fun installedApp() = runBlocking<Unit> {
        context.dataStore.edit { it.clear() }
        // Collecting one value from isFirstLaunch records the installed version that
        // AppVersionCheckRepository compares with minimumVersion.
        PersistanceModule().providePreferenceDataStoreRepository(context).isFirstLaunch("2.0.2.1011").first()
    }

    @After
    fun currentApp() {
        services.minimumVersion = "2.0.0"
    }

    private fun showMotorConfig(): MotorConfigViewModel {
        val prefs = PersistanceModule().providePreferenceDataStoreRepository(context)
        val viewModel = MotorConfigViewModel(
            bleComms,
            RepositoryModule().provideFirmwareUpdater(context, provider),
            provider,
            StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient),
            AppVersionCheckRepository(prefs, StandIn.appVersionApiClient),
        )
        show { MotorConfigScreen(viewModel, onDisconnect = { events += "disconnect" }, onNavigateBack = {}, onAppOutOfDate = { events += "outOfDate" }) }
        return viewModel
    }

    @Test
    fun bothControllersAreFlashedFinalisedAndTheirVersionsWritten() {
        services.publishFirmware("Gen5_800_Front", "ANZ", "5")
        services.publishFirmware("Gen5_800_Rear", "ANZ", "5")
        val vehicle = connected(GEN5) { neutral = false; motorTypes['F'] = "BAC800"; motorTypes['R'] = "BAC800" }
        val viewModel = showMotorConfig()

        // The screen must finish its initial firmware check and reach Idle, within 30 s, before
        // Install can be clicked.
        waitFor(30_000) { viewModel.uiState.value.status == MotorConfigViewModel.MotorConfigStatus.Idle }
        click(string(R.string.install))
        // Flashing, the Gen5 quick ECU reset, and the link coming back.
        awaitText(string(R.string.installed_and_up_to_date), 60_000)
        assertEquals(16, vehicle.appliedMotorMaps.getValue('1').size)
        assertEquals(16, vehicle.appliedMotorMaps.getValue('2').size)
        assertTrue(Component.ECU in vehicle.resets)
        // The versions are read back from the vehicle through IMotorController, so what was
        // written is checked, not the screen text.
        assertEquals(MotorVersions(5, 5), vehicleInterface<IMotorController>().getMotorControllerVersions().get())
        // No disconnect or out-of-date event may have fired, even though the link dropped during
        // the reset.
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun anOutOfDateAppIsSentToUpdate() {
        // 9.0.0 is above the installed 2.0.2, so the version check must fail.
        services.minimumVersion = "9.0.0"
        connected(GEN5)
        showMotorConfig()
        awaitEvent("outOfDate")
    }
}
