/*
 * Holds the one currently connected vehicle and answers BLE UUID, type, generation and interface
 * queries from it, returning null or false while none is set. Callers set it with
 * setConnectedVehicle after connecting and drop it with clearConnectedVehicle, and every getter
 * reads that same field. updateModelColour sends a model and colour only to a Gen5 vehicle whose
 * address matches and whose last known values differ, using the IModelColour view that
 * getVehicleInterface returns.
 */
package com.dorrilin.bleandroid.vehicles

import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider

import java.util.UUID

import kotlinx.coroutines.flow.first

import timber.log.Timber

class ConnectedVehicleProvider : IVehicleInterfaceProvider {
    /**
     * The setter is private, so only setConnectedVehicle and clearConnectedVehicle change this
     * field.
     */
    var connectedVehicle: BaseTwoByTwo? = null
        private set

    fun setConnectedVehicle(vehicle: BaseTwoByTwo) {
        connectedVehicle = vehicle
    }

    fun clearConnectedVehicle() {
        connectedVehicle = null
    }

    fun getServiceUUID(): UUID? {
        return connectedVehicle?.serviceUUID
    }

    fun getTxCharacteristicUUID(): UUID? {
        return connectedVehicle?.txCharacteristicUUID
    }

    fun getRxCharacteristicUUID(): UUID? {
        return connectedVehicle?.rxCharacteristicUUID
    }

    fun getRxDescriptorUUID(): UUID? {
        return connectedVehicle?.rxDescriptorUUID
    }

    suspend fun updateModelColour(peripheralAddress: String, modelColour: ModelColour) {
        // With no vehicle connected, the method returns without logging anything.
        val vehicle = connectedVehicle ?: return
        if (vehicle.pheripheralAddress != peripheralAddress) {
            Timber.i("Vehicle not connected, cannot update model colour")
            return
        }
        // A null, empty or "Gen4" model ends the call here, so nothing is written to the vehicle.
        if (modelColour.model.isNullOrEmpty() || modelColour.model == "Gen4") {
            // No model to set
            Timber.i("No model to set")
            return
        }
        // A null lastModelColour always counts as different, because the model is non-empty by
        // this point. A vehicle that is not Gen5 falls through to the "already set" log.
        if (vehicle.isGen5 &&
            (vehicle.lastModelColour?.model != modelColour.model ||
                    vehicle.lastModelColour?.colour != modelColour.colour)) {
                    val modelColourInterface = getVehicleInterface(IModelColour::class.java) ?: return
                    // first() suspends until the flow emits its first value, and a null flow gives
                    // a null result. A flow that completes without emitting makes first() throw
                    // NoSuchElementException.
                    val result = modelColourInterface.setModelColour(modelColour)?.first()
                result?.let {
                    Timber.i("ModelColour $it")
                }
            } else {
                Timber.d("Model and colour are already set on the bike: $modelColour")
            }
    }

    override fun getVehicleType(): VehicleType? {
        return connectedVehicle?.vehicleType
    }

    override fun isGen5(): Boolean = connectedVehicle?.isGen5 ?: false

    override val isDuty: Boolean
        get() = connectedVehicle?.isDuty ?: false

    /**
     * Returns the connected vehicle itself, cast to T, when its class implements clazz (for
     * example IModelColour). Otherwise it returns null.
     */
    override fun <T> getVehicleInterface(clazz: Class<T>): T? {
        val vehicle = connectedVehicle
        return if (vehicle != null && clazz.isInstance(vehicle)) {
            vehicle as T
        } else {
            null
        }
    }
}
