/*
 * Configures the shared BaseTwoByTwo logic for the Gen4 v1 vehicle with fixed service,
 * characteristic and descriptor UUIDs. Its flags mark it as neither duty nor Gen5. Dashboard reads
 * and settings writes both go through the inherited execute call. Dashboard results come back with
 * no BMS data. A settings write changes the shared lastSettings only when the vehicle answers OK.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo.generations

import com.dorrilin.bleandroid.commands.v1.DashboardCommand
import com.dorrilin.bleandroid.commands.v1.SettingsChangeCommandGen4
import com.dorrilin.bleandroid.commands.v1.decoders.SettingsGetResponseDecoder
import com.dorrilin.bleandroid.models.DashboardAndBms
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.SettingsSetResponse
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.utils.to32BitHexString
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class Gen4V1(bleComms: BleComms): BaseTwoByTwo(bleComms) {
    companion object {
        const val service = "9ac586cc-3e7f-11e7-a919-92ebcb67fe33"
        const val txCharacteristic = "cacc07ff-ffff-4c48-8fae-a9ef71b75e26"
        const val rxCharacteristic = "1cce1ea8-bd34-4813-a00a-c76e028fadcb"
        /**
         * The standard Bluetooth client characteristic configuration descriptor UUID, exposed as
         * the rx descriptor.
         */
        const val descriptor = "00002902-0000-1000-8000-00805f9b34fb"
        val vehicleType = VehicleType.Gen4_v1
    }
    override val vehicleType: VehicleType
        get() = Companion.vehicleType
    override val serviceUUID: UUID
        get() = service.toUUID()
    override val txCharacteristicUUID: UUID
        get() = txCharacteristic.toUUID()
    override val rxCharacteristicUUID: UUID
        get() = rxCharacteristic.toUUID()
    override val rxDescriptorUUID: UUID
        get() = descriptor.toUUID()
    override val isDuty: Boolean
        get() = false
    override val isGen5: Boolean
        get() = false
    /**
     * Pairs each dashboard result with a null BMS, so this getter never supplies BMS data.
     */
    override val dashboardWithBMSIfAvailable: Flow<DashboardAndBms?>
        get() = execute(DashboardCommand()).transformLatest { dashboard ->
            emitAll(flowOf(DashboardAndBms(dashboard, null)))
        }
    override fun setSettings(vehicleSettings: Long): Flow<SettingsSetResponse?> {
        val gen4Command = SettingsChangeCommandGen4().apply {
            // The command carries the hex form built with these arguments, while the local decode
            // below uses the default-argument form of the same value.
            commandParams = vehicleSettings.to32BitHexString(1, true)
        }
        // Only a settingsResponse that trims to OK counts as success. transformLatest cancels an
        // unfinished transform if a newer response arrives.
        return execute(gen4Command).transformLatest { response ->
            if (response?.settingsResponse?.trim() == "OK") {
                // if the vehicle confirms the new settings, apply them locally
                val settings = SettingsGetResponseDecoder.fromHexString(
                    hexString = vehicleSettings.to32BitHexString()
                )
                // Assigned only after confirmation, so a rejected or failed write leaves the
                // previous settings in place.
                lastSettings = settings
                emitAll(flowOf(response))
            } else {
                // A null response, a null settingsResponse or any other text all emit null.
                emitAll(flowOf(null))
            }
        }
    }
    /**
     * These are fixed answers that send no Bluetooth command, and both front and rear report
     * BAC800.
     */
    override fun getMotorControllerTypeFront(): Flow<MotorType?> = flowOf(MotorType.BAC800)
    override fun getMotorControllerTypeRear(): Flow<MotorType?> = flowOf(MotorType.BAC800)
}
