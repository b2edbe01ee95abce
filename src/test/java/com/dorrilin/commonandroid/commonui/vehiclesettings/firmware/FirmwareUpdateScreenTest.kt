/*
 * Flashes a battery firmware image onto a connected simulated vehicle through the update screen,
 * covering both a completed install and one the vehicle refuses. Each test first downloads the
 * published files and takes the single latest Gen5 ANZ battery file. It passes that file's uri,
 * the BMS component and the version in the SavedStateHandle the view model reads. The test then
 * presses install and checks the vehicle's stored images, its resets, the events and the final
 * text on screen.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.cyravia.blessed.SimulatedVehicle.Component
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Version
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBms
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.vehiclesettings.VehicleScreenTest
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.di.RepositoryModule
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import androidx.compose.ui.test.onNodeWithText

class FirmwareUpdateScreenTest : VehicleScreenTest() {

    private fun showUpdate(uri: Uri) = show {
        FirmwareUpdateScreen(
            FirmwareUpdateViewModel(
                SavedStateHandle(mapOf("componentType" to ComponentType.BMS.name, "encodedUri" to uri.toString(), "version" to "v3.0.7")),
                bleComms, RepositoryModule().provideFirmwareUpdater(context, provider), provider,
            ),
            onDisconnect = { events += "disconnect" }, onNavigateHome = { events += "home" }, onNavigateBack = { events += "back" },
        )
    }

    private fun downloadedBatteryImage(): Uri {
        val downloads = StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient)
        return runBlocking {
            downloads.downloadFirmwares(downloads.getFirmwareInfos().first())
            // single() fails the test unless exactly one latest file exists for Gen5, ANZ and BMS.
            downloads.getLatestFilename(VehicleType.Gen5, Constants.FirmwareFlavour.ANZ, ComponentType.BMS).single()
        }
    }

    @Test
    fun downloadedBatteryFirmwareIsFlashed() {
        val uri = downloadedBatteryImage()
        val vehicle = connected(GEN5)
        showUpdate(uri)

        click(string(R.string.install))
        // Allows up to 60 seconds, since the whole image must be sent to the vehicle before this
        // text shows.
        awaitText(string(R.string.installed_and_up_to_date), 60_000)
        val image = File(uri.path!!).readBytes()
        // Only the first image.size bytes are compared. copyOf pads with zeros if the stored image
        // is shorter, which makes the comparison fail.
        assertArrayEquals(image, vehicle.installedImages.getValue(Component.BMS).copyOf(image.size))
        // Exactly one reset, of the battery, follows the flash.
        assertEquals(listOf(Component.BMS), vehicle.resets.toList())
        assertFalse("disconnect" in events)
        // The vehicle now reports the version it was given, so the firmware list offers it no more.
        assertEquals(Version("v3.0.7"), vehicleInterface<IBms>().bmsVersion.get())
    }

    @Test
    fun anImageTheVehicleRefusesEndsOnTheFailureScreen() {
        val uri = downloadedBatteryImage()
        // One damaged packet is set on the vehicle, and the install must then end on the failure
        // screen.
        val vehicle = connected(GEN5) { damagedPackets = 1 }
        showUpdate(uri)

        click(string(R.string.install))
        awaitText(string(R.string.firmware_update_failed))
        awaitText(string(R.string.try_again))
        // No stored image and no reset, so the refused transfer leaves the vehicle's battery
        // firmware as it was.
        assertNull(vehicle.installedImages[Component.BMS])
        assertEquals(emptyList<Component>(), vehicle.resets.toList())
        compose.onNodeWithText(string(R.string.success)).assertDoesNotExist()
    }
}
