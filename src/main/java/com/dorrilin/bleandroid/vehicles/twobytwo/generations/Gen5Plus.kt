package com.dorrilin.bleandroid.vehicles.twobytwo.generations

import com.dorrilin.bleandroid.commands.v1.BmsCommand
import com.dorrilin.bleandroid.commands.v1.GetModelColourCommand
import com.dorrilin.bleandroid.commands.v1.GetMotorControllerTypeFrontCommand
import com.dorrilin.bleandroid.commands.v1.GetMotorControllerTypeRearCommand
import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.commands.v1.SetModelColourCommand
import com.dorrilin.bleandroid.commands.v1.SetModelColourResponse
import com.dorrilin.bleandroid.commands.v1.SettingsChangeCommandGen5
import com.dorrilin.bleandroid.commands.v1.VersionCommand
import com.dorrilin.bleandroid.commands.v1.decoders.SettingsGetResponseDecoder
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.DashboardAndBms
import com.dorrilin.bleandroid.models.MotorType
import com.dorrilin.bleandroid.models.SettingsSetResponse
import com.dorrilin.bleandroid.models.Version
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.utils.to32BitHexString
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBms
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Gen5 and Duty vehicles: a BGX serial service, a BMS beside the dashboard, the whole settings word
 * written at once, and model and colour stored on the vehicle.
 */
class Gen5Plus(bleComms: BleComms) : BaseTwoByTwo(bleComms), IBms {
    companion object {
        const val service = "331a36f5-2459-45ea-9d95-6142f0c4b307"
        const val txCharacteristic = "a73e9a10-628f-4494-a099-12efaf72258f"
        const val rxCharacteristic = "a9da6040-0823-4995-94ec-9ce41ca28833"
        const val descriptor = "00002902-0000-1000-8000-00805f9b34fb"
    }

    /**
     * Duty or Gen5, from the model the vehicle reports (GETSMS, read while connecting).
     */
    override val vehicleType: VehicleType
        get() = if (isDuty) VehicleType.Duty else VehicleType.Gen5
    override val serviceUUID: UUID
        get() = service.toUUID()
    override val txCharacteristicUUID: UUID
        get() = txCharacteristic.toUUID()
    override val rxCharacteristicUUID: UUID
        get() = rxCharacteristic.toUUID()
    override val rxDescriptorUUID: UUID
        get() = descriptor.toUUID()
    override val isDuty: Boolean
        get() = lastModelColour?.model?.startsWith("Duty") == true
    override val isGen5: Boolean
        get() = true

    /**
     * Each dashboard reading is emitted with the BMS reading taken right after it.
     */
    override val dashboardWithBMSIfAvailable: Flow<DashboardAndBms?>
        get() = dashboard.transformLatest { dash ->
            emitAll(execute(BmsCommand()).take(1).map { bms -> DashboardAndBms(dash, bms) })
        }

    override val bmsVersion: Flow<Version?>
        get() = execute(VersionCommand(ComponentType.BMS)).map { it?.let { Version(it.fullVersion.trim()) } }

    /**
     * Writes all 32 bits with STW; only a trimmed "OK" applies them locally, anything else emits null.
     */
    override fun setSettings(settings: Long): Flow<SettingsSetResponse?> {
        val command = SettingsChangeCommandGen5().apply {
            commandParams = settings.to32BitHexString(true)
        }
        return execute(command).transformLatest { response ->
            if (response?.settingsResponse?.trim() == "OK") {
                lastSettings = SettingsGetResponseDecoder.fromHexString(settings.to32BitHexString())
                emitAll(flowOf(response))
            } else {
                emitAll(flowOf(null))
            }
        }
    }

    override fun getMotorControllerTypeFront(): Flow<MotorType?> = execute(GetMotorControllerTypeFrontCommand())
    override fun getMotorControllerTypeRear(): Flow<MotorType?> = execute(GetMotorControllerTypeRearCommand())

    /**
     * The model and colour read are kept in lastModelColour.
     */
    override val modelColour: Flow<ModelColour?>
        get() = execute(GetModelColourCommand()).map { modelColour ->
            modelColour?.also { lastModelColour = it }
        }

    /**
     * Only a trimmed "OK" keeps the new model and colour locally.
     */
    override fun setModelColour(newModelColour: ModelColour): Flow<SetModelColourResponse?> {
        val command = SetModelColourCommand().apply { setParams(newModelColour) }
        return execute(command).map { response ->
            if (response?.setModelColourResponse == "OK") lastModelColour = newModelColour
            response
        }
    }
}
