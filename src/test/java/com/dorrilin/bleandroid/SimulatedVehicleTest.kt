/*
 * Base for Robolectric tests that drive BleComms and ConnectedVehicleProvider against simulated
 * vehicles. Each test starts with a fresh provider and BleComms, Bluetooth on and the range
 * emptied. At its end the link is dropped and the range emptied again. Tests call connected() to
 * bring up a link, then use the blocking helpers to poll state or read values.
 */
package com.dorrilin.bleandroid

import android.app.Application
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.getVehicleInterface
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A BleComms and ConnectedVehicleProvider as the app wires them, talking to simulated vehicles. Each
 * vehicle gets an address of its own, so links left over from earlier tests never reach it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class SimulatedVehicleTest {
    lateinit var provider: ConnectedVehicleProvider
    lateinit var bleComms: BleComms

    @Before
    fun startBleComms() {
        SimulatedVehicles.bluetoothOn.value = true
        SimulatedVehicles.setInRange()
        provider = ConnectedVehicleProvider()
        bleComms = BleComms(RuntimeEnvironment.getApplication(), provider)
    }

    @After
    fun stopBleComms() = runBlocking {
        bleComms.disconnect()
        SimulatedVehicles.setInRange()
    }

    /**
     * The counter gives each vehicle its own address: the first ends in 00:01, and the 300th ends
     * in 01:2C, since 300 / 256 = 1 and 300 % 256 = 44.
     */
    fun vehicle(generation: SimulatedVehicle.Generation, configure: SimulatedVehicle.() -> Unit = {}) =
        addresses.incrementAndGet().let { n ->
            SimulatedVehicle(generation, "0C:1A:5C:00:%02X:%02X".format(n / 256, n % 256), "Sim $n")
        }.apply(configure)

    /**
     * Puts a vehicle in range beside the others and connects to it the way the app does once a vehicle
     * is chosen.
     */
    fun connected(
        generation: SimulatedVehicle.Generation = SimulatedVehicle.Generation.GEN4_V1,
        configure: SimulatedVehicle.() -> Unit = {}
    ): SimulatedVehicle = vehicle(generation) { bonded = true; configure() }.also { vehicle ->
        SimulatedVehicles.setInRange(*(SimulatedVehicles.inRange.value + vehicle).toTypedArray())
        bleComms.connectPeripheral(vehicle.address, performInitialScan = false)
        // Waits until the vehicle counts a connection and BleComms reports Connected, failing
        // after the default 5 s.
        awaitUntil { vehicle.connections > 0 && bleComms.connectionState.value == BleComms.ConnectionState.Connected }
    }

    fun awaitState(state: BleComms.ConnectionState, timeoutMillis: Long = 5_000) =
        awaitUntil(timeoutMillis) { bleComms.connectionState.value == state }

    fun awaitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // The condition is checked before any sleep, so one that already holds returns at once.
        // Otherwise it is polled every 20 ms until the deadline, and then check throws
        // IllegalStateException.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out in state ${bleComms.connectionState.value}" }
            Thread.sleep(20)
        }
    }

    /**
     * The !! throws if the provider has no interface of type T.
     */
    inline fun <reified T> vehicleInterface(): T = provider.getVehicleInterface<T>()!!

    /**
     * Blocks the test thread until the flow's first value and throws a timeout exception after 15
     * s.
     */
    fun <T> Flow<T>.get(): T = runBlocking { withTimeout(15_000) { first() } }

    private companion object {
        /**
         * The counter is never reset and is shared by every test in the process, so addresses keep
         * rising from test to test.
         */
        val addresses = AtomicInteger()
    }
}
