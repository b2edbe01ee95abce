/*
 * Exercises GarageScreen with a GarageViewModel wired from the module providers. These are an
 * in-memory Room database behind the vehicle repository, the rider API client for a signed-in
 * rider, and the bleComms and provider of SimulatedVehicleTest. Tests seed vehicles through
 * inGarage, which adds a matching record to services and upserts the stored vehicle. They then
 * render with show and drive the screen by waiting for text and tapping. Every navigation callback
 * appends a marker to navigation, so a test can check which route the screen asked for. After each
 * test the services go back online and the database closes.
 */
package com.dorrilin.commonandroid.commonui.garage

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.repository.BleComms.ConnectionState
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.di.RepositoryModule
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.webservices.WebServicesStandIn.StandInVehicle

/** The garage through GarageScreen and its GarageViewModel, built as the di modules build them. */
class GarageScreenTest : SimulatedVehicleTest() {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val services = StandIn.services
    private val auth = StandIn.signedIn(context, "auth0|garage-rider")
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val repository by lazy {
        RepositoryModule().provideVehicleRepository(PersistanceModule().provideVehicleDao(database), StandIn.riderApiClient(auth), auth, provider)
    }
    /**
     * The view model and the repository both take the provider the simulated vehicles use, so a
     * vehicle joined by connected shows as connected on its card.
     */
    private val viewModel by lazy {
        GarageViewModel(bleComms, repository, provider, PersistanceModule().providePreferenceDataStoreRepository(context))
    }
    /**
     * Holds the navigation markers in call order. These are strings such as "connect <address>",
     * "verify <reference>", "settings", "pair" and "back", the riderAPIId passed to registration,
     * or the Tip passed to the tips route.
     */
    private val navigation = mutableListOf<Any>()

    @After
    fun close() {
        services.offline = false
        database.close()
    }

    /** The vehicle stored in the garage with [status], its rider API record owned by [owner]. */
    private fun inGarage(
        vehicle: SimulatedVehicle,
        owner: String? = null,
        status: VehicleOwnershipStatus = if (owner == null) VehicleOwnershipStatus.Claimable else VehicleOwnershipStatus.OwnedByUser,
        vin: String? = "7M2GX5ADV24${vehicle.address.takeLast(2)}001"
    ) = runBlocking {
        // The reference is "UB-" plus the last five letters or digits of the address. For
        // 12:34:56:78:9A:BC the colons are dropped, giving UB-89ABC. The default VIN ends with the
        // address's last two characters, giving 7M2GX5ADV24BC001.
        val reference = "UB-" + vehicle.address.filter { it.isLetterOrDigit() }.takeLast(5)
        // A null vin gives the rider API record an empty VIN while the stored vehicle keeps null,
        // and this is how the options test sets up its unverified vehicle.
        val record = StandInVehicle(reference, vin ?: "", "genx5adv", "white", 2024, nickname = vehicle.name, owner = owner).also { services.addVehicle(it) }
        // record.id is passed on to the stored vehicle, and the options test expects registration
        // to receive it as riderAPIId. Without an owner the status defaults to Claimable,
        // otherwise to OwnedByUser.
        Vehicle(reference, vehicle.name, vehicle.address, record.id, vehicleOwnershipStatus = status, vin = vin)
            .also { repository.upsertVehicle(it); Thread.sleep(5) }
    }

    private fun show(grant: Boolean = true) {
        // Grants the location, Bluetooth and notification permissions before rendering. With grant
        // = false none are granted, and the garage is expected to show its permission card.
        if (grant) shadowOf(context).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT, POST_NOTIFICATIONS)
        activity.setContent {
            UBCOTheme {
                GarageScreen(
                    viewModel,
                    onConnectToVehicle = { navigation += "connect $it" },
                    onNavigateToVMSVerification = { navigation += "verify $it" },
                    onNavigateToRegistration = { navigation += it },
                    onNavigateToVehicleSettings = { navigation += "settings" },
                    onPairAnUBCOClick = { navigation += "pair" },
                    onNavigateToTips = { navigation += it },
                    onNavigateBack = { navigation += "back" }
                )
            }
        }
    }

    /** Waits while the main looper runs the view model's work, its clock moving on with the wait. */
    private fun until(timeoutMillis: Long = 10_000, condition: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Matches substrings, so a card text that contains the wanted words counts.
     */
    private fun waitFor(text: String) = until { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openOptions(nickname: String) {
        waitFor(nickname)
        // Waits until a clickable node lies under the node showing the nickname, then clicks it.
        // onNode fails unless exactly one such node exists.
        until { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(nickname))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText(nickname))).performClick()
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    @Test
    fun theConnectedVehicleShowsItsBatteryAndChargingAndOpensItsSettings() {
        val vehicle = connected(GEN5) { batteryPercent = 64; charging = true }
        inGarage(vehicle)
        show()
        waitFor("64%")
        // single() requires exactly one card, and the cast fails unless that card is in the
        // Connected state.
        assertEquals(true, (viewModel.uiState.value.vehicleCards.single().cardState as CardState.Connected).isCharging)
        tap("Connected")
        assertEquals(listOf<Any>("settings"), navigation)
    }

    @Test
    fun withoutPermissionsThePermissionCardShows() {
        inGarage(vehicle(GEN5))
        show(grant = false)
        waitFor("Permission needed")
    }

    @Test
    fun withBluetoothOffTheBluetoothCardShows() {
        inGarage(connected(GEN5))
        show()
        SimulatedVehicles.bluetoothOn.value = false
        waitFor("Bluetooth is off")
    }

    @Test
    fun tapToConnectAVehicleOrTheLastOne() {
        // Only last is bonded and in range. Tapping other sends the screen to the connect route
        // with its address, while tapping last must bring bleComms to Connected.
        val last = vehicle(GEN5) { bonded = true }.also { SimulatedVehicles.setInRange(it) }
        val other = vehicle(GEN5)
        inGarage(other)
        inGarage(last)
        show()
        waitFor(other.name)
        compose.onNode(hasText(other.name) and hasClickAction()).performClick()
        until { navigation.isNotEmpty() }
        assertEquals(listOf<Any>("connect ${other.address}"), navigation)

        compose.onNode(hasText(last.name) and hasClickAction()).performClick()
        // This wait allows 20 s instead of the default 10 s.
        until(20_000) { bleComms.connectionState.value == ConnectionState.Connected }
        waitFor("Connected")
    }

    @Test
    fun anUnavailableVehicleOpensItsTips() {
        val away = vehicle(GEN5)
        inGarage(away)
        show()
        // away is not put in range, so the connection attempt must leave its card offering
        // connection tips, which lead to Tip.Unavailable.
        bleComms.connectPeripheral(away.address)
        tap("Tap for connection tips")
        assertEquals(listOf<Any>(Tip.Unavailable), navigation)
    }

    @Test
    fun theOptionsOpenRegistrationForAClaimableVehicleAndVinVerificationForAnUnverifiedOne() {
        val claimable = inGarage(vehicle(GEN5))
        val unverified = inGarage(vehicle(GEN5), vin = null)
        show()
        openOptions(claimable.nickname)
        tap("Register your bike")
        openOptions(unverified.nickname)
        tap("Verify VIN")
        // Registration receives the vehicle's riderAPIId, while VIN verification receives "verify"
        // plus its reference.
        assertEquals(listOf(claimable.riderAPIId!!, "verify ${unverified.vmsReference}"), navigation)
    }

    @Test
    fun cancelRegistrationWithoutNetworkThenAgain() {
        val owned = inGarage(vehicle(GEN5), owner = "auth0|garage-rider")
        show()
        openOptions(owned.nickname)
        tap("Cancel registration")
        // Going offline only after the confirmation dialog is open makes the confirm tap fail with
        // "Please try again" and keeps the dialog open for the retry.
        services.offline = true
        tap("Yes, cancel registration")
        waitFor("Please try again")
        services.offline = false
        tap("Try again")
        // Success shows as the stored vehicle turning Claimable and the rider API record losing
        // its owner, after which the confirmation dialog closes.
        until { runBlocking { repository.vehicles.first() }.single().vehicleOwnershipStatus == VehicleOwnershipStatus.Claimable }
        assertNull(services.vehicles.getValue(owned.vmsReference).owner)
        until { compose.onAllNodesWithText("Yes, cancel registration").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aCancellationTheServerRefusesCannotBeRetried() {
        // Stored as this rider's, while the rider API has it as someone else's: deleting is forbidden (403).
        val owned = inGarage(vehicle(GEN5), owner = "auth0|someone-else")
        show()
        openOptions(owned.nickname)
        tap("Cancel registration")
        tap("Yes, cancel registration")
        // A refused delete brings the log-in-again message and removes both the retry button and
        // the confirm button.
        waitFor("Please log out and log back in")
        compose.onNodeWithText("Try again").assertDoesNotExist()
        compose.onNodeWithText("Yes, cancel registration").assertDoesNotExist()
    }

    @Test
    fun removingTheConnectedVehicleConnectsToTheNextOne() {
        val next = inGarage(vehicle(GEN5))
        // next is stored first and current second, and only current is connected.
        val current = connected(GEN5).let { inGarage(it) }
        show()
        waitFor("Connected")
        openOptions(current.nickname)
        tap("Remove from garage")
        tap("Yes, remove from garage")
        until { navigation.isNotEmpty() }
        // Once the connected vehicle is removed, the screen asks to connect to the remaining
        // vehicle's address, and only next stays in the repository.
        assertEquals(listOf<Any>("connect ${next.peripheralAddress}"), navigation)
        assertEquals(listOf(next.vmsReference), runBlocking { repository.vehicles.first() }.map { it.vmsReference })
        assertNull(runBlocking { repository.vehicles.first() }.firstOrNull { it.vmsReference == current.vmsReference })
    }
}
