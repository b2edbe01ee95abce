/*
 * Chooses the vehicle generation class for a connected peripheral and builds it with the shared
 * BleComms. It finds the first discovered service whose UUID is one of three known service UUIDs.
 * Services must already be discovered, because the method reads the peripheral's current service
 * list.
 */
package com.dorrilin.bleandroid.vehicles

import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.Gen4V1
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.Gen4V2
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.Gen5Plus
import com.cyravia.blessed.BluetoothPeripheral

class VehicleFactory {
    companion object {
        fun getVehicle(peripheral: BluetoothPeripheral, bleComms: BleComms): BaseTwoByTwo {
            // first() throws NoSuchElementException when no service matches. If several services
            // match, the earliest one in the peripheral's list decides the type.
            return peripheral.services.first {
                it.uuid in listOf(
                    "331a36f5-2459-45ea-9d95-6142f0c4b307".toUUID(),
                    "9ac586cc-3e7f-11e7-a919-92ebcb67fe33".toUUID(),
                    "175f8f23-a570-49bd-9627-815a6a27de2a".toUUID()
                )
            }.let {
                // Each of the three filtered UUIDs maps to one class, so the else branch cannot be
                // reached from the filter above.
                when (it.uuid) {
                    "331a36f5-2459-45ea-9d95-6142f0c4b307".toUUID() -> Gen5Plus(bleComms)
                    "9ac586cc-3e7f-11e7-a919-92ebcb67fe33".toUUID() -> Gen4V1(bleComms)
                    "175f8f23-a570-49bd-9627-815a6a27de2a".toUUID() -> Gen4V2(bleComms)
                    else -> throw Throwable("Unknown Vehicle Type")
                }
            }
        }
    }
}
