/*
 * Runs the firmware list screen against a connected simulated vehicle, with files published by
 * StandIn.services and fetched through a download repository built from StandIn.module. Before
 * each test, WorkManager is initialized to run work synchronously. It builds
 * FirmwareDownloadWorker from the same download repository the view model uses, so enqueued
 * downloads finish on the calling thread. Each test chooses what the services publish, or whether
 * they are offline, then connects the vehicle and shows the screen. The update callback records
 * component, version and file uri in events. After each test the services go back online and the
 * preference data store is cleared, so a stored firmware country does not carry into the next
 * test.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker_AssistedFactory_Impl
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker_Factory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class FirmwareScreenTest : VehicleScreenTest() {
    private val services = StandIn.services
    /**
     * Lazy, so it is built on first use; the worker factory below and the view model in
     * showFirmware both get this one instance.
     */
    private val downloads by lazy { StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient) }

    @Before
    @Suppress("UNCHECKED_CAST")
    fun workManager() {
        // The worker factory as Hilt joins it: the worker's assisted factory under its class name.
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                FirmwareDownloadWorker::class.java.name to FirmwareDownloadWorker_AssistedFactory_Impl.create(FirmwareDownloadWorker_Factory.create { downloads })
                    as Provider<WorkerAssistedFactory<out ListenableWorker>>
            )
        )
        // SynchronousExecutor runs enqueued work on the enqueuing thread. @Before makes this run
        // before showFirmware asks WorkManager.getInstance for the instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun restore() {
        // The offline flag lives on the shared StandIn.services, and the data store holds the
        // firmware country one test sets, so both are reset here.
        services.offline = false
        runBlocking<Unit> { context.dataStore.edit { it.clear() } }
    }

    /**
     * The preference repository is created inside the composable content and reads the same data
     * store the test wrote the country into.
     */
    private fun showFirmware() = show {
        val prefs = PersistanceModule().providePreferenceDataStoreRepository(context)
        FirmwareScreen(
            FirmwareListViewModel(
                bleComms, provider, StandIn.module.provideLocationRepository(context, prefs), downloads,
                AppVersionCheckRepository(prefs, StandIn.appVersionApiClient), WorkManager.getInstance(context),
            ),
            onNavigateToFirmwareUpdate = { uri, component, version -> events += "$component $version $uri" },
            onDisconnect = {}, onNavigateBack = {}, onAppOutOfDate = {},
        )
    }

    @Test
    fun installedVersionsAreComparedWithTheRegionsFiles() {
        // A phone located in Canada with an ECU below U2.03.203 gets the US file.
        runBlocking { PersistanceModule().providePreferenceDataStoreRepository(context).setFirmwareCountry(Constants.FirmwareFlavour.Canada) }
        // Published only under US, so an offer on screen shows the Canada setting leads to the US
        // file for this ECU.
        services.publishFirmware("Gen5_ECU", "US", "U2.03.210")
        connected(GEN5)
        showFirmware()

        awaitText(string(R.string.available_version, "U2.03.210"))
        awaitText(string(R.string.ecu_available_message_block))
        awaitText(string(R.string.current_version, "U3.00.000"))
        // The battery has an update too, but the ECU goes first.
        compose.onAllNodesWithText(string(R.string.available_version, "v3.0.7")).assertCountEquals(1)
        // Of the two clickable update buttons, the second is the battery's and stays disabled
        // while the ECU update, the first, is offered.
        compose.onAllNodes(hasText(string(R.string.update)) and hasClickAction())[1].assertIsNotEnabled()
        compose.onAllNodes(hasText(string(R.string.update)) and hasClickAction())[0].performClick()
        awaitUntilEvent()
        // substringBeforeLast drops the uri, leaving component and version for an exact match.
        assertEquals(ComponentType.ECU.toString() + " U2.03.210", events.single().substringBeforeLast(" "))
        // The uri must point at the file downloaded for this ECU version.
        assert(events.single().contains("Gen5_ECU___U2.03.210"))
    }

    @Test
    fun aFailedDownloadStillShowsTheInstalledVersions() {
        // With the services offline the firmware files cannot be fetched, yet the versions read
        // from the vehicle must still show.
        services.offline = true
        connected(GEN5)
        showFirmware()

        awaitText(string(R.string.current_version, "U2.03.200"))
        awaitText(string(R.string.current_version, "U3.00.000"))
        // No update text at all, since without downloaded files nothing is offered.
        compose.onAllNodesWithText(string(R.string.update)).assertCountEquals(0)
    }

    /**
     * Blocks until the update callback has recorded an event.
     */
    private fun awaitUntilEvent() = waitFor { events.isNotEmpty() }
}
