package com.dorrilin.commonandroid.workers

import android.app.Application
import android.os.Looper
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.core.Constants
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.webservices.WebServicesStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareDownloadWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val services = StandIn.services
    private val repository = StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient)
    private lateinit var workManager: WorkManager

    @Before
    @Suppress("UNCHECKED_CAST")
    fun workManager() {
        // The worker factory as Hilt joins it: the worker's assisted factory under its class name.
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(
                FirmwareDownloadWorker::class.java.name to FirmwareDownloadWorker_AssistedFactory_Impl.create(FirmwareDownloadWorker_Factory.create { repository })
                    as Provider<WorkerAssistedFactory<out ListenableWorker>>
            )
        )
        // With the synchronous executor, enqueued work runs on the calling thread, so the polling
        // loop sees states soon after enqueue.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        workManager = WorkManager.getInstance(context)
    }

    @After
    fun online() {
        services.offline = false
        services.unavailable = false
    }

    private fun download(): WorkInfo {
        // KEEP drops this request while unique work of the same name is still pending; the retry
        // test cancels all work before calling again.
        workManager.beginUniqueWork(FirmwareDownloadWorker.WORKER_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<FirmwareDownloadWorker>().build()).enqueue()
        while (true) {
            val info = workManager.getWorkInfosForUniqueWork(FirmwareDownloadWorker.WORKER_NAME).get().single()
            // Returns once the work has finished, or once it is back in ENQUEUED after at least
            // one attempt, which is how a retry shows. Otherwise it drains the main looper and
            // checks again every 20 ms.
            if (info.state.isFinished || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) return info
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Downloaded firmware files are named with "___" between their parts; no other file in
     * filesDir is counted.
     */
    private fun firmwareFiles() = context.filesDir.listFiles()!!.filter { it.name.contains("___") }

    @Test
    fun latestReleasesAreDownloadedAndChecked() = runBlocking {
        assertEquals(WorkInfo.State.SUCCEEDED, download().state)
        // Only the latest releases for these four flavours are expected on disk.
        val latest = services.firmware.filter { it.isLatestVersion && it.flavour in listOf("Europe", "ANZ", "US", "Canada") }
        assertEquals(latest.size, firmwareFiles().size)
        firmwareFiles().forEach { file ->
            assertEquals(latest.single { file.name.startsWith("${it.flavour}___${it.component}___${it.version}___") }.md5, WebServicesStandIn.md5Hex(file.readBytes()))
        }

        val ecu = repository.getLatestFilename(VehicleType.Gen5, Constants.FirmwareFlavour.Europe, ComponentType.ECU).single()
        assertEquals("v1.4.2", repository.getFirmwareVersionFromUri(ecu))

        // A file whose bytes don't match the catalogue's MD5 is not kept.
        services.damageFile(services.publishFirmware("Gen5_ECU", "Europe", "v1.4.3"))
        // Calls the repository directly, without the worker, to download the changed catalogue.
        repository.downloadFirmwares(repository.getFirmwareInfos().first())
        val after = repository.getLatestFilename(VehicleType.Gen5, Constants.FirmwareFlavour.Europe, ComponentType.ECU).single()
        assertEquals("v1.4.2", repository.getFirmwareVersionFromUri(after))
        // The damaged v1.4.3 file is removed, and v1.4.2 remains the latest.
        assertEquals(false, File(context.filesDir, "Europe___Gen5_ECU___v1.4.3___Gen5_ECU_v1.4.3.bin").exists())

        // Versions are compared number by number, so v1.4.10 is later than v1.4.2.
        services.publishFirmware("Gen5_ECU", "Europe", "v1.4.10")
        repository.downloadFirmwares(repository.getFirmwareInfos().first())
        val tenth = repository.getLatestFilename(VehicleType.Gen5, Constants.FirmwareFlavour.Europe, ComponentType.ECU).single()
        // Compared as numbers, 10 is above 2; compared as text, "v1.4.10" would sort before
        // "v1.4.2".
        assertEquals("v1.4.10", repository.getFirmwareVersionFromUri(tenth))
    }

    @Test
    fun aServerErrorIsRetriedAndNoNetworkFails() {
        services.unavailable = true
        // While the server is unavailable, the worker asks for a retry, so the work returns to
        // ENQUEUED after one attempt.
        assertEquals(WorkInfo.State.ENQUEUED, download().state)
        // Cancelling clears the pending unique work, so KEEP does not ignore the next request.
        // get() waits until the cancellation is done.
        workManager.cancelAllWork().result.get()

        services.unavailable = false
        services.offline = true
        val info = download()
        assertEquals(WorkInfo.State.FAILED, info.state)
        // With no network, the work fails and writes "Unknown error" into its output data under
        // ERROR_MSG.
        assertEquals("Unknown error", info.outputData.getString(WorkerKeys.ERROR_MSG))
        assertEquals(emptyList<File>(), firmwareFiles())
    }
}
