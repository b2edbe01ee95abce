/*
 * Gen4V2 adapts BaseTwoByTwo to one BLE vehicle variant by supplying its GATT UUIDs, parsed from
 * string constants, and fixed capability flags. Dashboard reads run DashboardCommand through
 * execute and carry no BMS data. Settings writes send the value as hex, and only an "OK" reply
 * refreshes the cached lastSettings. Motor controller queries answer at once with a constant and
 * send no command.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.generations

import com.dorrilin.bleandroid.commands.v1.DashboardCommand
import com.dorrilin.bleandroid.commands.v1.SettingsChangeCommandGen4
import com.dorrilin.bleandroid.commands.v1.decoders.SettingsGetResponseDecoder
import com.dorrilin.bleandroid.models.DashboardAndBms
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.SettingsSetResponse
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.utils.to32BitHexString
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class Gen4V2(bleComms: BleComms) : BaseTwoByTwo(bleComms) {
    companion object {
        val vehicleType = VehicleType.Gen4_v2

        const val service: String = "175f8f23-a570-49bd-9627-815a6a27de2a"
        const val txCharacteristic: String = "cacc07ff-ffff-4c48-8fae-a9ef71b75e26"
        const val rxCharacteristic: String = "1cce1ea8-bd34-4813-a00a-c76e028fadcb"
        /**
         * The standard Bluetooth Client Characteristic Configuration Descriptor UUID.
         */
        const val descriptor: String = "00002902-0000-1000-8000-00805f9b34fb"
    }

    override val vehicleType: VehicleType
        get() = Companion.vehicleType

    /**
     * These getters parse the string again on every access rather than caching a UUID.
     */
    override val serviceUUID: UUID
        get() = service.toUUID()

    override val txCharacteristicUUID: UUID
        get() = txCharacteristic.toUUID()

    override val rxCharacteristicUUID: UUID
        get() = rxCharacteristic.toUUID()

    override val rxDescriptorUUID: UUID
        get() = descriptor.toUUID()

    override val isGen5 = false
    override val isDuty: Boolean = false

    /**
     * Each dashboard result is paired with a null BMS part, so callers never get BMS values from
     * this variant.
     */
    override val dashboardWithBMSIfAvailable: Flow<DashboardAndBms?>
        get() = execute(DashboardCommand()).transformLatest { dash ->
            emitAll(flowOf(DashboardAndBms(dash, null)))
        }

    override fun setSettings(vehicleSettings: Long): Flow<SettingsSetResponse?> {
        // The outgoing command uses the (1, true) hex form, while the cache update below decodes
        // the default form of the same value.
        val old_sts = vehicleSettings.to32BitHexString(1, true)
        val command = SettingsChangeCommandGen4()
        command.commandParams = old_sts
        // A null response, or any reply other than "OK" after trimming, emits null and leaves
        // lastSettings unchanged.
        return execute(command).transformLatest { set_resp ->
            emitAll(if (set_resp?.settingsResponse?.trim() == "OK") {
                // update settings
                lastSettings = SettingsGetResponseDecoder.fromHexString(vehicleSettings.to32BitHexString())
                flowOf(set_resp)
            } else {
                flowOf(null)
            })
        }
    }
    override fun getMotorControllerTypeFront(): Flow<MotorType?> {
        // The same fixed type is reported for both front and rear.
        return flowOf(MotorType.BAC800)
    }
    override fun getMotorControllerTypeRear(): Flow<MotorType?> {
        return flowOf(MotorType.BAC800)
    }
}
