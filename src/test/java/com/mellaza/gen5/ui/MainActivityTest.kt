/*
 * Drives the app end to end under Robolectric through an AppRun built on the Compose rule, and
 * checks which screen it reaches from a given start state. Each test prepares its state with
 * launchedBefore, signedIn, grantPermissions or the simulated vehicles before calling start, then
 * waits for a text on screen. The @After method stops the run after every test.
 */
package com.mellaza.gen5.ui

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.repository.LogFileRepository
import com.mellaza.gen5.AppRun
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own run.
     */
    private val run = AppRun(compose)

    @After
    fun stop() = run.stop()

    @Test
    fun signedOutTheAppStartsOnStart() {
        run.launchedBefore()
        run.start().await("Log in")
        // App Startup's file logger writes the run's log, which LogFileRepository reads.
        assertTrue(runBlocking { LogFileRepository(run.app).getLogFileContents().first() }.any { it.endsWith("Main Activity On Resume") })
    }

    @Test
    fun signedInTheAppStartsOnHome() {
        run.launchedBefore()
        run.signedIn()
        run.start().await("Garage")
    }

    @Test
    fun anOutOfDateAppGoesToStart() {
        run.launchedBefore()
        run.signedIn()
        // Set before start, so the first version check already sees this minimum.
        run.services.minimumVersion = "9.0.0"
        run.start().await("Update required")
        // Relaunched in the same process, the cached version check answers at once.
        run.activity.pause().stop().destroy()
        run.start().await("Update required")
    }

    @Test
    fun inTheBackgroundALostVehicleIsNotSoughtAgain() {
        run.launchedBefore()
        run.signedIn()
        run.grantPermissions()
        // A stored vehicle with the simulated vehicle's name and address, so the app has a vehicle
        // to connect to once started.
        runBlocking { AppDatabase.getDatabase(run.app).vehicleDao().insert(Vehicle("UB-00001", run.vehicle.name, run.vehicle.address)) }
        run.start().await("Connected")
        run.activity.pause().stop()
        // Runs the main-looper work queued by pause and stop before the link is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.vehicle.dropLink()
        // Waits three seconds of wall-clock time; a count still at 1 afterwards means no second
        // connection followed the drop.
        val end = System.currentTimeMillis() + 3_000
        run.awaitUntil { System.currentTimeMillis() > end }
        assertEquals(1, run.vehicle.connections)
        run.activity.restart().resume()
    }

    @Test
    fun aVehicleThatRefusesBondingIsNotKeptInTheGarage() {
        run.launchedBefore()
        run.signedIn()
        run.grantPermissions()
        // With acceptsBonding false, the peripheral's createBond sets bonded to false and reports
        // BONDING_FAILED after its bonding delay.
        SimulatedVehicles.setInRange(SimulatedVehicle(SimulatedVehicle.Generation.GEN5, "0C:1A:5C:05:00:01", "Sim Gen5").apply { acceptsBonding = false })
        run.start().await("Pair your bike")
        run.click("Pair your bike")
        run.await("Sim Gen5")
        run.click("Tap to pair")
        run.await("Connection tips")
        // The refused vehicle must not stay stored once the tips screen shows.
        assertEquals(0, runBlocking { AppDatabase.getDatabase(run.app).vehicleDao().getVehicleCount().first() })
    }

    @Test
    fun fromHomeEachRouteOpens() {
        run.launchedBefore()
        run.signedIn()
        run.grantPermissions()
        run.start().await("Pair your bike")
        compose.onNodeWithContentDescription("profile").performClick()
        run.await("Auto connect")
        run.back()
        // The store opens outside the app, so the test reads the started activity's data rather
        // than waiting for a text.
        compose.onNodeWithContentDescription("store").performClick()
        assertEquals("https://store.example/collections/shop-products", shadowOf(run.app).nextStartedActivity.dataString)
        run.click("Garage")
        run.await("You have no bikes in your garage yet.")
        // Each back returns to home, where the next route's entry is clicked.
        run.back()
        run.click("Dash")
        run.await("Front motor")
        run.back()
        run.click("Pair your bike")
        run.await("Searching for bikes")
    }
}
