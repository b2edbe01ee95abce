package com.mellaza.gen5

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.room.Room
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.bleandroid.models.VehicleSettings
import java.util.BitSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AppEndToEndTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stop() = run.stop()

    @Test
    fun signInPairSeeItInTheGarageAndChangeASetting() {
        run.grantPermissions()
        run.start().await("Log in")
        run.click("Log in")
        // completeInBrowser returns false if the sign-in does not complete, and check then fails
        // the test.
        check(run.signIn.completeInBrowser(run.app))
        run.await("Get started")
        run.click("Get started")
        run.click("I accept")
        run.await("Pair your bike")
        run.click("Pair your bike")
        run.await("Sim Gen4 v2")
        run.click("Tap to pair")
        run.await("Verify your VIN")
        run.click("Skip")
        run.await("Garage")
        run.click("Garage")
        run.await("Bikes")
        check("Sim Gen4 v2" in run.texts())
        run.back()
        run.await("Connected")
        run.click("Sim Gen4 v2")
        run.await("Stealth mode")
        run.click("ON")
        // Reads EEPROM word 1 of the simulated vehicle as a bit set, and waits until its
        // hunting-mode flag is set.
        run.awaitUntil { VehicleSettings(BitSet.valueOf(longArrayOf(run.vehicle.eeprom.getValue(1)))).huntingModeEnabled }

        // The vehicle leaves: back on Home with the connection-lost dialog.
        SimulatedVehicles.setInRange()
        run.await("Connection lost")
        run.click("OK")
        compose.onNodeWithContentDescription("profile").performClick()
        run.click("Log out")
        run.await("Log in")
        // Opens the app's own on-disk database, named after the package, to check that logging out
        // emptied the garage.
        val garage = Room.databaseBuilder(run.app, AppDatabase::class.java, run.app.packageName).build()
        check(runBlocking { !run.app.authenticationRepository.hasValidCredentials() && garage.vehicleDao().getVehicleCount().first() == 0 })
        // Closes this second handle, so it does not stay open after the test.
        garage.close()
    }
}
