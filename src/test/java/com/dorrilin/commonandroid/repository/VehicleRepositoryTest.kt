package com.dorrilin.commonandroid.repository

import androidx.room.Room
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.di.RepositoryModule
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.webservices.WebServicesStandIn.StandInVehicle

class VehicleRepositoryTest : SimulatedVehicleTest() {
    private val context = RuntimeEnvironment.getApplication()
    private val services = StandIn.services
    /**
     * Signs in as "auth0|rider-1"; the claim test later expects this subject as the record's
     * owner.
     */
    private val auth = StandIn.signedIn(context, "auth0|rider-1")
    /**
     * Built per test and closed in close(), so no vehicles carry over between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * Built on first use, so the inherited provider is read then rather than while this object is
     * constructed.
     */
    private val repository by lazy {
        RepositoryModule().provideVehicleRepository(PersistanceModule().provideVehicleDao(database), StandIn.riderApiClient(auth), auth, provider)
    }
    /**
     * Every failure callback appends here, so size checks count all errors raised so far in the
     * test.
     */
    private val errors = mutableListOf<RiderAPIErrorResponse>()

    @After
    fun close() {
        services.offline = false
        database.close()
    }

    /** A vehicle in range, as the scan finds it, and its record on the rider API. */
    private fun paired(): Pair<DiscoveredDeviceData, StandInVehicle> {
        val vehicle = connected(GEN5)
        // Uses the last five letters or digits of the address: an address of AA:BB:CC:DD:EE:FF
        // filters to AABBCCDDEEFF, giving "UB-DEEFF".
        val reference = "UB-" + vehicle.address.filter { it.isLetterOrDigit() }.takeLast(5)
        // The VIN ends with the reference's last five characters plus "0", for example
        // 7M2GX5ADV24DEEFF0, so each paired vehicle gets its own VIN.
        services.addVehicle(StandInVehicle(reference, "7M2GX5ADV24${reference.takeLast(5)}0", "genx5adv", "white", 2024))
        return DiscoveredDeviceData(reference, vehicle.name, -60, vehicle.address) to services.vehicles.getValue(reference)
    }

    @Test
    fun theGarageKeepsPairedVehiclesLastConnectedFirst() = runBlocking {
        val (first, _) = paired()
        val (second, _) = paired()
        repository.upsertVehicle(first)
        // The pause gives the two upserts different connection times; the expected newest-first
        // order depends on it.
        Thread.sleep(5)
        repository.upsertVehicle(second)
        assertEquals(listOf(second.vmsReference, first.vmsReference), repository.vehicles.first().map { it.vmsReference })

        Thread.sleep(5)
        // Upserting the first vehicle again makes it the most recent, so it moves to the front.
        repository.upsertVehicle(first)
        assertEquals(listOf(first.vmsReference, second.vmsReference), repository.getVehiclesToConnectTo().map { it.vmsReference })
        assertEquals(first.nickname, repository.vehiclesToConnectToAsFlow.first().first().nickname)

        repository.deleteVehicle(first.vmsReference!!)
        assertEquals(listOf(second.vmsReference), repository.vehicles.first().map { it.vmsReference })
    }

    @Test
    fun verifyClaimAndReleaseAVehicle() = runBlocking {
        val (device, record) = paired()
        repository.upsertVehicle(device)
        val reference = device.vmsReference!!

        // With a wrong VIN the flow emits nothing and the failure callback receives a 404 with the
        // server's message.
        assertNull(repository.vmsVerifyVIN(reference, "WRONGVIN", {}, { errors += it }).firstOrNull())
        assertEquals(404, errors.single().code)
        assertEquals("VIN does not match the vehicle", errors.single().errorResponse?.message)
        assertEquals(true, repository.vmsVerifyVIN(reference, record.vin, {}, { errors += it }).first())

        val details = repository.getVehicleDetails(reference, {}, { errors += it }).first()
        assertEquals(record.id, details.riderAPIId)
        assertEquals(VehicleOwnershipStatus.Claimable, details.vehicleOwnershipStatus)
        // The record's colour is checked on the one simulated vehicle in range at the device's
        // address.
        assertEquals("white", connectedVehicle(device).colour)

        var succeeded = false
        assertEquals(true, repository.updateVehicleOwnership(record.id, {}, { succeeded = true }, { errors += it }).first())
        assertEquals("auth0|rider-1" to true, record.owner to succeeded)
        // Refreshes the stored row from the server, so the new owner and the OwnedByUser status
        // appear in the garage.
        repository.updateVehicleDetails(repository.vehicles.first().single())
        repository.vehicles.first().single().let {
            assertEquals(VehicleOwnershipStatus.OwnedByUser to "auth0|rider-1", it.vehicleOwnershipStatus to it.owner)
        }

        assertEquals(true, repository.deleteVehicleOwnership(record.id, {}, {}, { errors += it }).first())
        assertNull(record.owner)
        // Only the wrong-VIN 404 was raised; claiming and releasing raised no error.
        assertEquals(1, errors.size)
    }

    @Test
    fun detailsOfAVehicleTheServerOrTheNetworkCannotGive() = runBlocking {
        val (device, _) = paired()
        // The services hold no record under "UB-NOREC", so fetching its details fails with a 404.
        repository.upsertVehicle(device.copy(vmsReference = "UB-NOREC"))
        assertNull(repository.getVehicleDetails("UB-NOREC", {}, { errors += it }).firstOrNull())
        assertEquals(404, errors.last().code)

        // Offline, the claim emits nothing, the error has no HTTP code and the success callback
        // never runs.
        services.offline = true
        var claimed = false
        assertNull(repository.updateVehicleOwnership(services.vehicles.getValue("UB-DEEFF").id, {}, { claimed = true }, { errors += it }).firstOrNull())
        assertEquals(null to false, errors.last().code to claimed)
    }

    /**
     * single() throws unless exactly one vehicle in range has the device's address.
     */
    private fun connectedVehicle(device: DiscoveredDeviceData) =
        com.cyravia.blessed.SimulatedVehicles.inRange.value.single { it.address == device.address }
}
