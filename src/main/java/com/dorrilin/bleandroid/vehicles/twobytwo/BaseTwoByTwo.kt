/*
 * Turns vehicle queries and actions into text commands written to rxCharacteristicUUID, and reads
 * their replies from the shared bleResponse stream. Most public members call execute, which
 * returns a lazy flow. That flow runs executeFlow each time the connection-state filter passes a
 * value, retries through retryOnGattException, and hands leftover failures to logSendError.
 * sendCommandAndGetResponse runs one exchange under a mutex and waits for the framed reply in
 * receiveResponse. activeComponent records which unit the link is mirrored to. setActiveComponent,
 * the firmware update and the resets all read or change it, always returning through the ECU
 * before switching to another unit.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

import com.dorrilin.bleandroid.commands.v1.BLEVersionCommand
import com.dorrilin.bleandroid.commands.v1.BluetoothCommand
import com.dorrilin.bleandroid.commands.v1.DashboardCommand
import com.dorrilin.bleandroid.commands.v1.FaultCodeClearCommand
import com.dorrilin.bleandroid.commands.v1.FaultCodeRegisterCommand
import com.dorrilin.bleandroid.commands.v1.FaultCodeRuntimeCommand
import com.dorrilin.bleandroid.commands.v1.FirmwareUpdateCommand
import com.dorrilin.bleandroid.commands.v1.FtlCommand
import com.dorrilin.bleandroid.commands.v1.GetMotorControllerVersionsCommand
import com.dorrilin.bleandroid.commands.v1.MirrorExitCommand
import com.dorrilin.bleandroid.commands.v1.MirrorToBGXCommand
import com.dorrilin.bleandroid.commands.v1.MirrorToBMSCommand
import com.dorrilin.bleandroid.commands.v1.MirrorToICUCommand
import com.dorrilin.bleandroid.commands.v1.MirrorToTCUCommand
import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.commands.v1.RemotePairCancelCommand
import com.dorrilin.bleandroid.commands.v1.RemotePairStartCommand
import com.dorrilin.bleandroid.commands.v1.RunCommand
import com.dorrilin.bleandroid.commands.v1.SetModelColourResponse
import com.dorrilin.bleandroid.commands.v1.SettingsGetCommand
import com.dorrilin.bleandroid.commands.v1.SystemResetCommand
import com.dorrilin.bleandroid.commands.v1.VersionCommand
import com.dorrilin.bleandroid.commands.v1.WriteEEPROMCommand
import com.dorrilin.bleandroid.commands.v1.WriteMTRCommand
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.models.Dashboard
import com.dorrilin.bleandroid.models.Ftl
import com.dorrilin.bleandroid.models.MotorVersions
import com.dorrilin.bleandroid.models.RunClock
import com.dorrilin.bleandroid.models.Settings
import com.dorrilin.bleandroid.models.StoredFaultCode
import com.dorrilin.bleandroid.models.Version
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.generations.VehicleType
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IBLEFirmwareUpdate
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFaultCode
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareUpdate
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareVersion
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFtl
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IIcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IRunClock
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ISystemReset
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.ITcu
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.cyravia.blessed.WriteType

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

import kotlin.jvm.internal.Ref
import kotlin.text.decodeToString
import kotlin.time.Duration.Companion.seconds

abstract class BaseTwoByTwo(internal val bleComms: BleComms) : IDashboard,IFaultCode,
    IFirmwareVersion,IFtl,IIcu,IMotorController,ITcu,IFirmwareUpdate,ISystemReset,IRunClock,IModelColour,
    IBLEFirmwareUpdate, IVehicleSettings {

    /**
     * While non-null, firmwareVersion returns this value as a one-item flow and sends nothing to
     * the vehicle.
     */
    override var ecuFWVersion: Version? = null

    override var lastDashboard: Dashboard? = null

    /**
     * While this is non-null, settings sends nothing; setting it back to null makes the next read
     * query the vehicle again.
     */
    override var lastSettings: Settings? = null

    /**
     * Starts as a default ModelColour, not null.
     */
    override var lastModelColour: ModelColour? = ModelColour()

    /**
     * Unit the link is currently mirrored to; ECU means no mirror is active. Only
     * setActiveComponent and resetGeneric change it.
     */
    private var activeComponent = ComponentType.ECU;

    /**
     * Held for the whole write-and-wait of one exchange in sendCommandAndGetResponse.
     */
    private val commandMutex = Mutex()
    /**
     * Generation of the vehicle.
     */
    abstract val vehicleType: VehicleType

    fun toVehicleType(): VehicleType = vehicleType

    // UUID's of the BLE services, characteristics and descriptors
    abstract val serviceUUID: UUID
    abstract val txCharacteristicUUID: UUID
    /**
     * Every command, reset and raw upload in this class is written to this characteristic under
     * serviceUUID.
     */
    abstract val rxCharacteristicUUID: UUID
    abstract val rxDescriptorUUID: UUID
    abstract val isDuty: Boolean
    abstract val isGen5: Boolean

    /**
     * transformLatest cancels the mapping of an earlier reply if a newer one arrives before it
     * finishes.
     */
    override val dashboard: Flow<Dashboard?>
        get() = execute(DashboardCommand()).transformLatest {
            // A missing or timed-out reply passes through as null and never reaches
            // flatMapDashboard.
            if (it == null) {
                emit(null);
                return@transformLatest
            }

            flatMapDashboard(this, it)
        }
    /**
     * Once settings has been read, later calls return the stored value without querying.
     */
    override val settings: Flow<Settings?>
        get() = lastSettings?.let { flowOf(it) }
            ?: execute(SettingsGetCommand()).transformLatest { SettingsFlatMap(this@BaseTwoByTwo)(this, it) }

    /**
     * Uses the same cache-or-query path as settings, but with ecuFWVersion and an ECU
     * VersionCommand.
     */
    override val firmwareVersion: Flow<Version?>
        get() = ecuFWVersion?.let { flowOf(it) } ?: execute(
            VersionCommand(
                ComponentType.ECU
            )
        ).transformLatest { FirmwareVersionFlatMap(this@BaseTwoByTwo)(this, it) }

    /**
     * Null when bleComms has no current peripheral.
     */
    val pheripheralAddress: String?
        get() = bleComms.getCurrentPeripheral()?.address

    override val bleFirmwareVersion: Flow<Version?>
        get() = execute(BLEVersionCommand())

    override val features: Flow<Ftl?>
        get() = execute(FtlCommand())
    /**
     * Reads the eight banks 0 to 7 one after another and emits a single combined list once the
     * last bank is done. For example, if bank 3 returns two codes and a runtime R, both codes are
     * added as StoredFaultCode(code, R).
     */
    override val faultCodes: Flow<List<StoredFaultCode>>
        get() = flow {
            val collectedFaultCodes = mutableListOf<StoredFaultCode>()

            for(faultCodeBank in 0..7) {
                var faultCodeData: List<StoredFaultCode>? = null

                // take(1) ends the collection after the first reply, so the loop can move on to
                // the next bank.
                execute(FaultCodeRegisterCommand(faultCodeBank.toLong()))
                    .take(1)
                    .collect { faultCodeData = it }
                // A null reply (timeout or failure) or an empty bank skips the runtime request,
                // saving one round trip.
                if (faultCodeData.isNullOrEmpty()) {
                    continue
                }

                // If this flow emits nothing, the bank's codes are kept with the runtime they came
                // with.
                execute(FaultCodeRuntimeCommand(faultCodeBank.toLong()))
                    .take(1)
                    .collect { faultCodeRuntime ->
                        // The bank's one runtime applies to every code in it.
                        faultCodeData = faultCodeData?.map { StoredFaultCode(it.faultCode, faultCodeRuntime) }
                    }

                faultCodeData?.let { collectedFaultCodes.addAll(it) }
            }

            // Emits an empty list when every bank was empty or unanswered.
            emit(collectedFaultCodes)
        }

    override fun clearFaultCodes(): Flow<Boolean?> {
        return execute(FaultCodeClearCommand())
    }

    /**
     * The ICU reply is expected as two CRLF-ended lines; receiveResponse drops the first and
     * returns only the second.
     */
    override val icuVersion: Flow<Version?>
        get() = execute(VersionCommand(ComponentType.ICU).apply { numberOfExpectedResponses = 2 }).transformLatest { IcuVersionFlatMap()(this, it) }

    override val tcuVersion: Flow<Version?>
        get() = execute(VersionCommand(ComponentType.TCU)).transformLatest { TcuVersionFlatMap()(this, it) }

    /**
     * Pairing gets 10 000 ms to answer instead of the 1800 ms default in receiveResponse.
     */
    override fun startPairing(): Flow<Boolean?> {
        return execute(
            RemotePairStartCommand(),
            customTimeoutMillis = 10.seconds.inWholeMilliseconds
        )
    }
    override fun cancelPairing(): Flow<Boolean?> {
        return execute(RemotePairCancelCommand())
    }

    /**
     * The order matters. It mirrors to the target unit, sends FirmwareUpdateCommand there, then
     * puts bleComms into upgrade mode and forwards every raw notification. It calls sendCommand
     * directly, so it skips the mutex, the connection filter and the retries. The flow keeps
     * running for as long as bleResponse emits.
     */
    override fun initiateFirmwareUpdate(componentType: ComponentType): Flow<ByteArray> = flow {
        setActiveComponent(componentType)
        sendCommand(FirmwareUpdateCommand())
        bleComms.setFirmwareUpgradeMode(true)
        bleComms.bleResponse.collect {
            emit(it)
        }
    }

    /**
     * Writes a single byte 0, with response, before switching bleComms into upgrade mode.
     */
    override suspend fun initializeBLEUpdate(service: UUID, characteristic: UUID) {
        val b = byteArrayOf(0)
        bleComms.writeData(service, characteristic, b, WriteType.WITH_RESPONSE)
        bleComms.setFirmwareUpgradeMode(true)
    }

    override suspend fun writeBLEFirmwareData(service: UUID, characteristic: UUID, data: ByteArray, withResponse:Boolean){
        bleComms.writeData(service, characteristic,data, if (withResponse) WriteType.WITH_RESPONSE else WriteType.WITHOUT_RESPONSE)
    }

    /**
     * Writes a single byte 3, then disconnects and asks bleComms to reconnect to the same
     * peripheral with 10000.
     */
    override suspend fun finishBLEUpdate(service: UUID, characteristic: UUID) {
        val b = byteArrayOf(3)
        bleComms.writeData(service, characteristic, b, WriteType.WITH_RESPONSE)
        bleComms.disconnect()
        bleComms.reconnectToExistingPeripheral(10000);
    }

    /**
     * Mirrors to the target, writes the reset text, leaves upgrade mode and disconnects.
     * disconnect is told whether a reconnect will follow. activeComponent is set back to ECU
     * without sending MirrorExitCommand, so the next switch starts from ECU. A reconnect happens
     * only when reconnectTimeMS is non-null, and each caller below passes one.
     */
    private suspend fun resetGeneric(component: ComponentType = ComponentType.ECU, reconnectTimeMS: Long? = null){
        setActiveComponent(component)

        bleComms.writeData(serviceUUID,rxCharacteristicUUID, SystemResetCommand.command)
        bleComms.setFirmwareUpgradeMode(false)
        bleComms.disconnect(reconnectTimeMS!=null)
        activeComponent = ComponentType.ECU
        reconnectTimeMS?.also {bleComms.reconnectToExistingPeripheral(reconnectTimeMS)}
    }
    override suspend fun resetECUQuick() = resetGeneric(ComponentType.ECU, reconnectTimeMS = 10000)
    override suspend fun resetECU() = resetGeneric(ComponentType.ECU, reconnectTimeMS = 20000)
    override suspend fun resetBMS() = resetGeneric(ComponentType.BMS, reconnectTimeMS = 17000)
    override suspend fun resetTCU() = resetGeneric(ComponentType.TCU, reconnectTimeMS = 56000)
    override suspend fun resetICU() = resetGeneric(ComponentType.ICU, reconnectTimeMS = 10000)

    /**
     * Writes the raw bytes directly, without the mutex or waiting for a reply.
     */
    override suspend fun uploadData(bytes: ByteArray){
        bleComms.writeData(serviceUUID,rxCharacteristicUUID,bytes)
    }

    override val runClock: Flow<RunClock?>
        get() = execute(RunCommand())

    override val modelColour: Flow<ModelColour?>
        get() = flowOf(ModelColour())

    override fun setModelColour(newModelColour: ModelColour): Flow<SetModelColourResponse?> {
        return flowOf(null)
    }

    override fun getMotorControllerVersions(): Flow<MotorVersions?> {
        return execute(GetMotorControllerVersionsCommand())
    }

    /**
     * Packs front into the high byte and rear into the low byte. For example, front 3 and rear 5
     * give 0x0305 = 773. When front is 128 or more, toShort keeps the same 16 bits but the value
     * becomes negative.
     */
    override fun setMotorControllerVersions(versions: MotorVersions): Flow<Boolean?> {
        val command = WriteEEPROMCommand(
            2, ((versions.versionFront shl 8) or versions.versionRear).toShort()
        )

        val op = execute(command)
        return BaseTwoByTwoSetMotorControllerVersionsMap(op)
    }

    /**
     * Only MOTOR_CONFIG_FRONT and MOTOR_CONFIG_REAR send anything; any other type emits false at
     * once.
     */
    override fun writeMotorMap(motor: ComponentType, address: Short, value: Short): Flow<Boolean?> {

        val component = when (motor) {
            ComponentType.MOTOR_CONFIG_FRONT -> WriteMTRCommand.MotorId.Front
            ComponentType.MOTOR_CONFIG_REAR -> WriteMTRCommand.MotorId.Rear
            else -> return flowOf(false)
        }
        // Builds a second, identical command object only to log its text.
        Timber.tag("MotorConfig").d("cmd debug: %s", WriteMTRCommand(component, address, value).command)
        val op = execute(WriteMTRCommand(component, address, value))
        return BaseTwoByTwoWriteMotorMap(op)
    }

    /**
     * Writes 32767 at address 511 through writeMotorMap, so a type that is not a motor emits
     * false.
     */
    override fun finaliseConfig(motor: ComponentType): Flow<Boolean?> {
        return writeMotorMap(motor,511, 32767)
    }

    /**
     * Returns the peripheral to the ECU to deactivate any mirror before connecting to the new device
     */
    suspend fun setActiveComponent(componentType: ComponentType){
        // Same unit: nothing is sent.
        if(componentType==activeComponent){
            return //if you're already muxed to the right device, don't bother switching
        }
        // Before mirroring elsewhere, the current mirror is exited. doComponentCheck = false is
        // passed, and first() waits for one value before going on. For example, going from TCU to
        // BMS sends MirrorExit and then MirrorToBMS.
        if(activeComponent!= ComponentType.ECU) {
            execute(MirrorExitCommand(), doComponentCheck = false).first()
            activeComponent = ComponentType.ECU
            Timber.d("activeComponent back to ECU")
        }

        // ECU, and any type not listed, maps to null, so asking for ECU only exits the current
        // mirror.
        val mirrorCommand = when(componentType) {
            ComponentType.BMS -> MirrorToBMSCommand()
            ComponentType.ICU -> MirrorToICUCommand()
            ComponentType.TCU -> MirrorToTCUCommand()
            ComponentType.BLE -> MirrorToBGXCommand()
            else -> null
        }

        mirrorCommand?.also{
            // activeComponent is updated before the mirror command is sent and waited on.
            activeComponent = componentType
            Timber.d("activeComponent now $componentType")
            execute(it, doComponentCheck = false).first()
        }
    }

    /**
     * Builds the flow lazily: nothing is written until it is collected, and each new collection
     * sends the command again.
     */
    protected fun <TResponse> execute(
        command: BluetoothCommand<TResponse>,
        customTimeoutMillis: Long? = null,
        doComponentCheck: Boolean = true
    ): Flow<TResponse?> {
        val component = command.requiredComponent
        Timber.d("command ${command}  re comp: ${component}")
        Timber.d("cfg: ${bleComms.checkingForGarbage}")
        Timber.d("Connection state: ${bleComms.connectionState.value}")

        val action: suspend FlowCollector<TResponse?>.() -> Unit = {
            executeFlow(doComponentCheck, command, this@BaseTwoByTwo, customTimeoutMillis)
        }

        return executeWhenConnected(
             action = action
        )
    }

    /**
     * transform runs the action once for each connection-state value that
     * ConnectionStateFilterFlow lets through. So a collector that does not stop after the first
     * reply can get another reply on a later state change. retryWhen starts the flow again while
     * retryOnGattException returns true. catch then hands any remaining failure to logSendError
     * instead of throwing it to the collector.
     */
    private fun <TResponse> executeWhenConnected(
        action: suspend FlowCollector<TResponse?>.() -> Unit
    ): Flow<TResponse?> {
        return ConnectionStateFilterFlow(bleComms.connectionState.onEach {
            Timber.d("Connection state changed: $it")
        }, this).transform<Any?, TResponse?> {
            action()
        }.retryWhen { cause, attempt ->
            Timber.e(cause, "Command failed, attempt $attempt")
            retryOnGattException(cause, attempt)
        }.catch {
            logSendError(it)
        }
    }

    /**
     * The mutex lets only one exchange run at a time, because every reply arrives on the same
     * shared bleResponse stream. Without it, two commands could read each other's bytes. The exchange
     * runs on Dispatchers.IO, so its reply timeout is real time whatever clock the caller's dispatcher
     * keeps: a reply that came after its command gave up would be taken as the next command's reply.
     */
    suspend fun <TResponse> sendCommandAndGetResponse(command: BluetoothCommand<TResponse>, customTimeoutMillis: Long? = null): TResponse? = withContext(Dispatchers.IO) {
        commandMutex.withLock {
            var response: String? = null
            // Clears replies left over from earlier exchanges, so they cannot be read as this
            // command's reply.
            bleComms.bleResponse.resetReplayCache()

            // Commands whose text is "BLE_VERSION" are not written. The version comes from
            // getBLEFirmwareVersion, and if that emits more than once, the last value wins.
            if(command.command == "BLE_VERSION") {
                val flo = bleComms.getBLEFirmwareVersion()
                flo.collect {
                        response = it.decodeToString()
                }
            }
            else {
                sendCommand(command)
                // null when receiveResponse times out; translateResponse is then skipped and the
                // exchange returns null.
                response = receiveResponse(command, customTimeoutMillis)?.decodeToString()
                Timber.d("Received response for $command: $response")
            }

            response?.let { command.translateResponse(it) }
        }
    }

    /**
     * Returns the text it wrote; callers in this class ignore it.
     */
    private suspend fun <TResponse> sendCommand(command: BluetoothCommand<TResponse>): String {

        val commandText = command.command

        Timber.d("Sending command $commandText")
        bleComms.writeData(serviceUUID, rxCharacteristicUUID, commandText)

        return commandText
    }

    /**
     * Returns the index of the CR in the first CR LF pair, or -1 if there is none. For example,
     * [0x41, 13, 10] gives 1. An empty or one-byte buffer runs no iterations and gives -1. The
     * size - 1 bound keeps arr[i+1] in range.
     */
    internal fun findCRLFOffset(responseBuffer: List<Byte>): Int {
        val arr = responseBuffer.toByteArray()
        for (i in 0 until arr.size - 1) {
            // 13 = CR, 10 = LF
            if (arr[i] == 13.toByte() && arr[i+1]==10.toByte()) {
                return i
            }
        }

        return -1
    }

    /**
     * Collects notification chunks until the command's reply is complete. Returns null if nothing
     * complete arrives within the timeout, which is 1800 ms unless the caller passes its own. When
     * more than one reply is expected, only the last one is returned: each earlier CRLF-ended line is
     * counted and dropped.
     */
    private suspend fun <TResponse> receiveResponse(
        command: BluetoothCommand<TResponse>,
        customTimeoutMillis: Long? = null
    ): ByteArray? {
        val timeoutMs = customTimeoutMillis ?: 1800L

        val responseBuffer = mutableListOf<Byte>()
        // A mutable box, so ResponseFrameCollector can keep the reply count up to date across
        // chunks.
        val currentNumberOfResponses = Ref.IntRef()

        Timber.d("trying to get response")
        // transformWhile keeps feeding chunks while ResponseFrameCollector returns true. first()
        // takes the first emitted frame and cancels the collection, and the timeout turns no frame
        // into null.
        return withTimeoutOrNull(timeoutMs) {
            bleComms.bleResponse.transformWhile {
                ResponseFrameCollector(command, currentNumberOfResponses, responseBuffer, this@BaseTwoByTwo)(this, it)
            }.first()
        }
    }
}
