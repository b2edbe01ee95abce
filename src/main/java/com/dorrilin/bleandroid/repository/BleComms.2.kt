/*
 * Manages Bluetooth LE links to vehicles: scanning for them, connecting and bonding, setting up
 * notifications, checking the first settings reply, writing commands, and reconnecting after
 * drops, adapter changes and app background and foreground. Adapter and peripheral events from the
 * central manager drive one connection state flow. Mutable flags (stopReconnections,
 * garbageDetected, pairingErrorOrCancelled, bgxFastAckSetupFailed, rePairingRequired,
 * appBackgrounded) decide what the DISCONNECTED handler does next. A connection goes from
 * connectPeripheral through connectToPeripheral to the CONNECTED callback and handlePeripheral.
 * handlePeripheral builds the vehicle object, sets up the fast ack and notifications, and calls
 * finaliseConnection, where only a valid settings reply sets Connected and clears the flags.
 */
package com.dorrilin.bleandroid.repository

import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.utils.toUUID
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.VehicleFactory
import com.dorrilin.bleandroid.vehicles.twobytwo.BaseTwoByTwo
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareVersion
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.cyravia.blessed.BluetoothCentralManager
import com.cyravia.blessed.BluetoothPeripheral
import com.cyravia.blessed.BondState
import com.cyravia.blessed.ConnectionPriority
import com.cyravia.blessed.GattException
import com.cyravia.blessed.WriteType
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

class BleComms @Inject constructor(
    private val context: Context,
    private val connectedVehicleProvider: ConnectedVehicleProvider,
) {
    /**
     * All background work runs here on the IO dispatcher; the SupervisorJob keeps one failing
     * coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Assigned in initBtCentral during init, so it is set before any other member can be called.
     */
    lateinit var central: BluetoothCentralManager
    /**
     * The vehicle the DISCONNECTED handler may reconnect; connectPeripheral replaces it after
     * disconnecting the old one.
     */
    private var currentPeripheral: BluetoothPeripheral? = null
    /**
     * When true, a dropped link or connectPeripheral connects straight away; when false, the code
     * only scans for the address.
     */
    internal var _autoConnect = MutableStateFlow(true)

    /**
     * Scan results keyed by address, so repeated advertisements of one device replace its entry;
     * always accessed under synchronized because scan callbacks and startScanning's clear can run
     * on different threads.
     */
    private val _foundDevices = HashMap<String, DiscoveredDeviceData>()
    internal val _discoveredDevices = MutableStateFlow<List<DiscoveredDeviceData>>(emptyList())
    val discoveredDevices = _discoveredDevices.asStateFlow()

    internal val _connectonState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val connectionState = _connectonState.asStateFlow()

    /**
     * Carries every notified value from the vehicle's tx characteristic; replay 1 lets a collector
     * that starts late still get the latest one.
     */
    val bleResponse = MutableSharedFlow<ByteArray>(replay = 1)

    /**
     * Unlimited capacity, so trySend from the bond callback succeeds without suspending while the
     * channel is open.
     */
    val pairingError = Channel<String>(Channel.UNLIMITED)
    val vehicleBleResetRequired = Channel<Boolean>(Channel.UNLIMITED)

    internal var appBackgrounded = false // Tracks if the app is in the background
    /**
     * Set only when the app is paused while Connected.
     */
    internal var appBackgroundStopJob: Job? = null

    /**
     * Set when a gen 5 vehicle drops with its bond gone; checkIfBondingRequiredOnForeground
     * consumes it to re-pair once.
     */
    private var rePairingRequired = false
    /**
     * Set after a bonding failure; suppresses the bond-lost handling on disconnect and the re-pair
     * on foreground until a successful connection or resetFlags clears it.
     */
    private var pairingErrorOrCancelled = false

    private var bgxFastAckIntervalCounter =
        0 // When this hits 0 in modulo, set up fast ack again.
    /**
     * True when the last fast ack write threw; decides whether a missing settings reply
     * disconnects and whether a bond failure asks for a vehicle reset instead of reporting a
     * pairing error.
     */
    internal var bgxFastAckSetupFailed = false

    /**
     * True from the start of finaliseConnection until a valid settings reply; resetFlags also
     * clears it.
     */
    var checkingForGarbage = false
    /**
     * Set when the settings reply is malformed; makes the next DISCONNECTED of this vehicle
     * connect directly instead of rescanning when auto-connect is off.
     */
    internal var garbageDetected = false
    /**
     * Makes the DISCONNECTED handler skip reconnecting; disconnect() and adapter OFF set it, while
     * a successful connection, resetFlags, garbage detection and adapter ON clear it.
     */
    internal var stopReconnections = false

    private var firmwareUpgradeMode = false

    /**
     * Saved address used when the adapter turns on, or by autoScan, while there is no current
     * peripheral; null or empty means none.
     */
    private var currentMacAddressForBTReconnection: String? = null

    init {
        // initBtCentral runs first so central is assigned before any lifecycle callback can reach
        // the class.
        initBtCentral()
        monitorActivityLifecycle()
    }

    private fun monitorActivityLifecycle() {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // ProcessLifecycleOwner reports on the whole app, so ON_PAUSE here means the
                    // app as a whole has left the foreground.
                    Lifecycle.Event.ON_PAUSE -> {
                        appBackgrounded = true
                        // Only a live connection gets a background stop job; in any other state
                        // nothing is scheduled.
                        if (_connectonState.value == ConnectionState.Connected) {
                            appBackgroundStopJob =
                                scope.launch {
                                    stopIfStillBackgrounded(this)
                                }
                        }
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        appBackgrounded = false
                        // Both steps run in one coroutine, so the bonding check starts only after
                        // restoreAfterForeground returns.
                        scope.launch {
                            restoreAfterForeground()
                            checkIfBondingRequiredOnForeground()
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                    }

                    else -> {}
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    private fun initBtCentral() {
        central = BluetoothCentralManager(context)
        // Connection changes for every peripheral arrive here, not just the current vehicle's;
        // only the DISCONNECTED branch compares addresses.
        central.observeConnectionState { peripheral, state ->
            Timber.i("Peripheral '${peripheral.name}' is $state")
            when (state) {
                com.cyravia.blessed.ConnectionState.CONNECTED -> {
                    Timber.d("CONNECTED '${peripheral.name}'")
                    // CONNECTED starts the whole setup chain for this peripheral.
                    handlePeripheral(peripheral)
                }

                com.cyravia.blessed.ConnectionState.CONNECTING -> {
                    Timber.d("CONNECTING '${peripheral.name}'")
                    // Keeps VehicleUnavailable and any UnableToConnect message, whatever its text,
                    // visible instead of overwriting them with Connecting.
                    if (_connectonState.value != ConnectionState.VehicleUnavailable &&
                        _connectonState.value !is ConnectionState.UnableToConnect
                    ) {
                        _connectonState.value = ConnectionState.Connecting
                    }
                }

                com.cyravia.blessed.ConnectionState.DISCONNECTING -> {
                    Timber.d("DISCONNECTING '${peripheral.name}' - no action")
                }

                com.cyravia.blessed.ConnectionState.DISCONNECTED -> {
                    Timber.d("DISCONNECTED '${peripheral.name}'")
                    // Only automatically reconnect to the vehicle that was previously connected.
                    currentPeripheral?.let {
                        // Disconnects of other peripherals are ignored.
                        if (it.address == peripheral.address) {
                            Timber.d("Disconnecting current vehicle")
                            // Don't do anything if Bluetooth is off
                            if (central.isBluetoothEnabled.not()) return@observeConnectionState
                            // If the bond state gets lost, flag that re-pairing is needed.
                            if (connectedVehicleProvider.isGen5() &&
                                currentPeripheral?.bondState != BondState.BONDED &&
                                !pairingErrorOrCancelled
                            ) {
                                // This check runs before the stopReconnections test, so it also
                                // applies after disconnect(); it is skipped after a bonding
                                // failure so that error is not replaced.
                                _connectonState.value =
                                    ConnectionState.UnableToConnect("Bond state lost")
                                rePairingRequired = true
                                return@observeConnectionState
                            }

                            // Reconnections are disabled while stopped or while the app is backgrounded.
                            if (stopReconnections || appBackgrounded) return@observeConnectionState

                            // Auto-connect reconnects at once. Otherwise an address scan runs so
                            // the state moves through updateStatusAfterScan, unless garbage was
                            // detected, in which case it connects directly.
                            if (_autoConnect.value) {
                                currentPeripheral?.let { current ->
                                    scope.launch {
                                        central.connectPeripheral(current)
                                    }
                                }
                            } else {
                                currentPeripheral?.let { current ->
                                    if (garbageDetected.not()) {
                                        startScanning(
                                            manualScan = false,
                                            addressFilter = current.address
                                        )
                                    } else {
                                        scope.launch {
                                            central.connectPeripheral(current)
                                        }
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // With no current vehicle, any disconnect leaves the state Idle.
                        _connectonState.value = ConnectionState.Idle
                    }
                }
            }
        }
        // The initial state reflects whether the adapter is on when the class is built.
        if (central.isBluetoothEnabled) {
            _connectonState.value = ConnectionState.Idle
        } else {
            _connectonState.value = ConnectionState.BluetoothDisabled
        }
        central.observeAdapterState {
            when (it) {
                BluetoothAdapter.STATE_OFF -> {
                    Timber.d("Adapter OFF")
                    // Blocks reconnection attempts while the radio is off; the DISCONNECTED
                    // handler also returns early while Bluetooth is disabled.
                    stopReconnections = true
                    currentPeripheral?.disconnectWhenBluetoothOff()
                    _connectonState.value = ConnectionState.BluetoothDisabled
                }

                BluetoothAdapter.STATE_ON -> {
                    Timber.d("Adapter ON")
                    stopReconnections = false
                    // Reconnection skips the initial 3 s scan. It prefers the current peripheral,
                    // then the saved address if non-empty, and otherwise sets Idle.
                    currentPeripheral?.let {
                        connectPeripheral(it.address, false)
                    } ?: run {
                        currentMacAddressForBTReconnection?.let {
                            if (it.isNotEmpty()) {
                                _connectonState.value = ConnectionState.Connecting
                                connectPeripheral(it, false)
                            } else {
                                _connectonState.value = ConnectionState.Idle
                            }
                        } ?: run {
                            _connectonState.value = ConnectionState.Idle
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun discoveredDeviceFromBTPeripheral(
        peripheral: BluetoothPeripheral,
        rssi: Int
    ): DiscoveredDeviceData {
        // Address AA:BB:CC:DD:EE:FF filters to AABBCCDDEEFF (12 characters), and substring(7)
        // gives DEEFF, so the name is UB-DEEFF; the address needs at least five letters or digits
        // for substring to succeed.
        val filtered = peripheral.address.filter { it.isLetterOrDigit() }
        val lastPart = filtered.substring(filtered.length - 5)
        val name = "UB-$lastPart"
        // The built name comes first and the advertised name second.
        return DiscoveredDeviceData(
            name, peripheral.name, rssi, peripheral.address
        )
    }

    fun startScanning(manualScan: Boolean = false, addressFilter: String = "") {
        // Not switching to Scanning keeps the previous result state until the scan's result.
        if (_connectonState.value != ConnectionState.VehicleUnavailable &&
            _connectonState.value != ConnectionState.NotConnected
        ) {
            _connectonState.value = ConnectionState.Scanning
        }
        // Every scan starts from an empty list, so entries from an earlier scan never reappear.
        synchronized(_foundDevices) { _foundDevices.clear() }
        _discoveredDevices.value = emptyList()
        if (manualScan) {
            // A manual scan matches any device advertising one of these services.
            val options = arrayOf(
                "331a36f5-2459-45ea-9d95-6142f0c4b307".toUUID(),
                "9ac586cc-3e7f-11e7-a919-92ebcb67fe33".toUUID(),
                "175f8f23-a570-49bd-9627-815a6a27de2a".toUUID()
            )
            central.scanForPeripheralsWithServices(
                options,
                // Manual (while disconnected) scanning - we don't know what vehicle we are trying to connect to yet.
                { peripheral, result ->
                    Timber.i("Found peripheral '${peripheral.name}' with RSSI ${result.rssi}")
                    val device = discoveredDeviceFromBTPeripheral(peripheral, result.rssi)
                    // The snapshot list is built inside the lock so it never overlaps a concurrent
                    // clear or insert.
                    _discoveredDevices.value = synchronized(_foundDevices) {
                        _foundDevices[peripheral.address] = device
                        _foundDevices.values.toList()
                    }
                },
                { scanFailure ->
                    Timber.e("Scan failed: $scanFailure")
                }
            )
        } else {
            // If nothing matches the address within 3 s, the state becomes VehicleUnavailable.
            // Each match updates it at once to NotConnected, or Connecting under auto connect.
            scope.launch { updateStatusAfterScan(3000L) }
            central.scanForPeripheralsWithAddresses(
                arrayOf(addressFilter),
                // Scan function when we know the address of the connected peripheral
                { peripheral, result ->
                    val device = discoveredDeviceFromBTPeripheral(peripheral, result.rssi)
                    _discoveredDevices.value = synchronized(_foundDevices) {
                        _foundDevices[peripheral.address] = device
                        _foundDevices.values.toList()
                    }
                    // Each match runs updateStatusAfterScan with no delay, so the state updates as
                    // soon as the vehicle advertises.
                    scope.launch { updateStatusAfterScan(0) }
                },
                { scanFailure ->
                    Timber.e("Scan failed: $scanFailure")
                }
            )
        }
    }

    fun stopScanning() {
        central.stopScan()
    }

    /**
     * Scans again for the current vehicle, or the saved one, and connects to it when auto-connect is
     * on; called when the auto-connect setting changes while scanning.
     */
    fun autoScan() {
        (currentPeripheral?.address ?: currentMacAddressForBTReconnection)?.let {
            // An empty address does nothing; otherwise connectPeripheral runs with its initial 3 s
            // scan.
            if (it.isNotEmpty()) connectPeripheral(it)
        }
    }

    fun getCurrentPeripheral(): BluetoothPeripheral? = currentPeripheral

    fun getMacAddressForConnectedDevice(): String? = currentPeripheral?.address

    /**
     * The generation object of the connected vehicle; toVehicleType() gives its VehicleType.
     */
    fun getGenerationForConnectedDevice(): BaseTwoByTwo? = connectedVehicleProvider.connectedVehicle

    fun setFirmwareUpgradeMode(enabled: Boolean) {
        firmwareUpgradeMode = enabled
    }

    fun connectPeripheral(address: String, performInitialScan: Boolean = true) {
        // Runs as one coroutine: it clears all flags, optionally scans for 3 s so the status and
        // discovered list update, drops any old link, then looks up the peripheral.
        scope.launch {
            resetFlags()
            if (performInitialScan) {
                startScanning(false, address)
                delay(3000L)
            }
            if (currentPeripheral != null) {
                // disconnect() sets stopReconnections, so the old vehicle's DISCONNECTED event
                // does not reconnect it; the flag stays set until a later step such as
                // finaliseConnection clears it.
                disconnect()
            }
            currentPeripheral = null
            currentPeripheral = central.getPeripheral(address)
            currentPeripheral?.let {
                // With auto-connect off, the address scan keeps running instead, leaving the
                // connection to connectToExistingPeripheral or autoScan.
                if (_autoConnect.value) {
                    central.stopScan()
                    connectToPeripheral(it)
                } else {
                    startScanning(false, address)
                }
            }
        }
    }

    private fun bondAndConnectIfRequired(peripheral: BluetoothPeripheral) {
        // Bonding only applies to gen 5 vehicles that are not bonded yet; all others connect
        // directly.
        if (peripheral.bondState != BondState.BONDED &&
            connectedVehicleProvider.isGen5()
        ) {
            // The observer is registered before createBond so no bond state change is missed.
            peripheral.observeBondState { bondState ->
                Timber.i("Bond state is $bondState")
                when (bondState) {
                    BondState.BONDING -> {
                        // Waiting for bonding to complete
                        scope.launch {
                            _connectonState.value = ConnectionState.Connecting
                        }
                    }

                    // After bonding, the connection waits 1000 ms before starting.
                    BondState.BONDED -> {
                        // BONDING is complete!
                        connectToPeripheral(peripheral, 1000)
                    }

                    BondState.BONDING_FAILED -> {
                        // Marks the failure so the following disconnect does not report Bond state
                        // lost and the foreground check does not retry pairing.
                        pairingErrorOrCancelled = true
                        // If the fast ack write had failed, the failure is treated as needing a
                        // vehicle BLE reset rather than a plain pairing error.
                        if (bgxFastAckSetupFailed) {
                            vehicleBleResetRequired.trySend(true)
                            scope.launch {
                                resetRequiredState()
                            }
                        } else {
                            pairingError.trySend("Bonding failed")
                        }
                    }

                    else -> {}
                }
            }
            central.startPairingPopupHack()
            peripheral.createBond()
        } else {
            connectToPeripheral(peripheral)
        }
    }

    /**
     * Unlike connectPeripheral, it resets no flags, runs no scan and does not look the peripheral
     * up again.
     */
    fun reconnectToExistingPeripheral(delayMillis: Long = 0) {
        currentPeripheral?.let {
            connectToPeripheral(it, delayMillis)
        }
    }

    /**
     * Runs connectPeripheralWithDelay in scope so callers, including bond callbacks, return at
     * once.
     */
    internal fun connectToPeripheral(peripheral: BluetoothPeripheral, delayMillis: Long = 0) {
        scope.launch {
            connectPeripheralWithDelay(peripheral, delayMillis)
        }
    }

    private fun handlePeripheral(peripheral: BluetoothPeripheral) {
        scope.launch {
            try {
                // Connecting stays set through the whole setup; only finaliseConnection sets
                // Connected.
                _connectonState.value = ConnectionState.Connecting
                // The vehicle object must exist first, since the UUID and interface lookups below
                // go through connectedVehicleProvider.
                connectedVehicleProvider.setConnectedVehicle(
                    VehicleFactory.getVehicle(peripheral, this@BleComms)
                )
                // Asks for an MTU of 247; the value granted is only logged.
                val mtu = peripheral.requestMtu(247)
                Timber.i("MTU is $mtu")
                peripheral.requestConnectionPriority(ConnectionPriority.HIGH)
                // The fast ack goes before notifications, and finaliseConnection runs last because
                // it waits for the vehicle's first replies.
                setupBGXFastAck(peripheral)
                setupNotifications(peripheral)
                finaliseConnection(peripheral)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                disconnect()
            } catch (e: GattException) {
                Timber.e(e)
                disconnect()
            }
        }
    }

    private suspend fun setupBGXFastAck(peripheral: BluetoothPeripheral) {
        val ack = byteArrayOf(0x00, 0xff.toByte(), 0x7f)
        // Reset first so each attempt reports only its own result.
        bgxFastAckSetupFailed = false
        // If the tx characteristic is not found, nothing is written and the flag stays false.
        peripheral.getCharacteristic(
            connectedVehicleProvider.getServiceUUID()!!,
            connectedVehicleProvider.getTxCharacteristicUUID()!!
        )?.let {
            try {
                Timber.d("Writing fast ack")
                peripheral.writeCharacteristic(
                    it,
                    ack,
                    WriteType.WITHOUT_RESPONSE
                )
                Timber.d("Writing fast ack success")
            } catch (e: Exception) {
                bgxFastAckSetupFailed = true
                Timber.e("Error writing fast ack - could be old firmware", e)
            }
        }
    }

    private suspend fun setupNotifications(peripheral: BluetoothPeripheral) {
        peripheral.getCharacteristic(
            connectedVehicleProvider.getServiceUUID()!!,
            connectedVehicleProvider.getTxCharacteristicUUID()!!
        )?.let {
            // Each notified value is emitted in its own coroutine so the notification callback
            // never waits on collectors.
            peripheral.observe(it) { value: ByteArray ->
                scope.launch {
                    bleResponse.emit(value)
                }
            }
        }
    }

    /**
     * Confirms the link by waiting for the vehicle's first settings reply before declaring it
     * connected.
     */
    internal suspend fun finaliseConnection(peripheral: BluetoothPeripheral) {
        checkingForGarbage = true
        Timber.i("Checking for garbage")
        val vehicleSettings = connectedVehicleProvider.getVehicleInterface(IVehicleSettings::class.java)
        // first() suspends until the settings flow gives a value; a null interface and a null
        // value both take the no-response path.
        val settings = vehicleSettings?.settings?.first()
        if (settings == null) {
            Timber.i("Unable to get response for Initial command.")
            // A missing reply drops the link unless the fast ack had failed. It then tries bonding
            // on the current peripheral, which connects directly when no bond is needed.
            if (!bgxFastAckSetupFailed) {
                disconnect()
            }
            currentPeripheral?.let { bondAndConnectIfRequired(it) }
            return
        } else {
            Timber.i(
                "Initial Settings are " +
                        vehicleSettings?.lastSettings?.rawHexString
            )
            // Valid replies are exactly eight hex digits: 0A1B2C3D passes, while 0A1B2C3 (seven
            // digits) or 0A1B2C3G fails and counts as garbage.
            if (settings.rawHexString.length != 8 || !settings.rawHexString.matches("^[0-9A-Fa-f]+\$".toRegex())) {
                Timber.i("Settings response invalid")
                garbageDetected(peripheral)
                return
            }
        }
        // Model, colour and firmware are only read and logged; a null result does not stop the
        // connection.
        val modelColourInterface = connectedVehicleProvider.getVehicleInterface(IModelColour::class.java)
        val modelColour = modelColourInterface?.modelColour?.first()
        if (modelColour != null) {
            Timber.i(
                "ModelColour is ${
                    modelColourInterface?.lastModelColour?.model
                } ${
                    modelColourInterface?.lastModelColour?.colour
                }"
            )
        }
        val firmwareVersionInterface = connectedVehicleProvider.getVehicleInterface(IFirmwareVersion::class.java)
        val version = firmwareVersionInterface?.firmwareVersion?.first()
        if (version != null) {
            Timber.i(
                "FWVER is ${
                    firmwareVersionInterface?.ecuFWVersion?.fullVersion
                }"
            )
        }

        // Reached only after a valid settings reply; all recovery flags are cleared so the next
        // drop is handled as a fresh one.
        _connectonState.value = ConnectionState.Connected
        _discoveredDevices.value = emptyList()
        checkingForGarbage = false
        firmwareUpgradeMode = false
        stopReconnections = false
        garbageDetected = false
        pairingErrorOrCancelled = false
        bgxFastAckSetupFailed = false
    }

    /**
     * Clears the same flags as a successful finaliseConnection but leaves the connection state
     * alone; connectPeripheral calls it first.
     */
    private fun resetFlags() {
        checkingForGarbage = false
        firmwareUpgradeMode = false
        stopReconnections = false
        garbageDetected = false
        pairingErrorOrCancelled = false
        bgxFastAckSetupFailed = false
    }

    /**
     * Keeps reconnections allowed and marks garbage, then cancels the link; the resulting
     * DISCONNECTED reconnects directly, even with auto-connect off.
     */
    private suspend fun garbageDetected(peripheral: BluetoothPeripheral) {
        garbageDetected = true
        stopReconnections = false
        bgxFastAckSetupFailed = false
        scope.launch {
            central.cancelConnection(peripheral)
        }
    }

    suspend fun writeData(
        service: UUID, characteristic: UUID, command: String
    ) {
        // Commands are text ending in CRLF: AT becomes the four UTF-8 bytes A, T, \r, \n.
        val data = (command + "\r\n").toByteArray(Charsets.UTF_8)
        writeData(service, characteristic, data)
    }

    suspend fun writeData(
        service: UUID,
        characteristic: UUID,
        byteArrayOf: ByteArray,
        withResponse: WriteType = WriteType.WITHOUT_RESPONSE
    ) {
        // Writes are dropped while backgrounded, not queued.
        if (appBackgrounded) {
            Timber.w("Can't write to characteristic while backgrounded")
            return
        }

        // With no current peripheral or an unknown characteristic, the write is skipped without
        // error.
        currentPeripheral?.let { peripheral ->
            // Repeats the fast ack setup every 128 writes.
            bgxFastAckIntervalCounter += 1
            // The counter only advances when a peripheral exists; the 128th, 256th and later
            // multiple-of-128 writes redo the fast ack before sending.
            if (bgxFastAckIntervalCounter % 128 == 0) {
                setupBGXFastAck(peripheral)
            }
            peripheral.getCharacteristic(service, characteristic)?.let {
                peripheral.writeCharacteristic(
                    it,
                    byteArrayOf,
                    withResponse
                )
            }
        }
    }

    /**
     * A cold flow: nothing is read until it is collected, and it completes without emitting if the
     * service, the characteristic or the read result is missing.
     */
    suspend fun getBLEFirmwareVersion() = flow<ByteArray> {
        // Service and characteristic are matched by case-insensitive substring on the UUID string,
        // and the first match wins.
        val service =
            currentPeripheral?.services?.firstOrNull { service -> service.uuid.toString().contains("180A", true) }
                ?: return@flow
        val versionChar =
            service.characteristics.firstOrNull { characteristic -> characteristic.uuid.toString().contains("2A26", true) }
                ?: return@flow
        currentPeripheral?.readCharacteristic(versionChar)?.let {
            Timber.d("Received BLE version ${it.decodeToString()}")
            emit(it)
        }
    }

    /**
     * The flag is stored before cancelling so the DISCONNECTED callback already sees it. Only
     * Connected or Connecting links are cancelled; in other states only the flag changes.
     */
    suspend fun disconnect(stopReconnections: Boolean = true) {
        try {
            this.stopReconnections = stopReconnections
            if (_connectonState.value == ConnectionState.Connected ||
                _connectonState.value == ConnectionState.Connecting
            ) {
                currentPeripheral?.let {
                    Timber.d("Disconnecting peripheral ${it.name}")
                    central.cancelConnection(it)
                    // The state becomes NotConnected right after the cancel call, before any
                    // DISCONNECTED event arrives.
                    _connectonState.value = ConnectionState.NotConnected
                }
            }
        } catch (e: Exception) {
            Timber.e("Cannot disconnect - peripheral must be disconnected already.")
        }
    }

    fun setAutoConnect(enabled: Boolean) {
        _autoConnect.value = enabled
    }

    fun connectToExistingPeripheral() {
        // Stops the scan first, then connects the kept peripheral without a new lookup.
        stopScanning()
        currentPeripheral?.let {
            connectToPeripheral(it)
        }
    }

    // Remaining should occur when the app returns from the background.

    suspend fun checkIfBondingRequiredOnForeground() {
        // An unbonded gen 5 vehicle re-pairs only if a bond loss was flagged and pairing had not
        // failed, and the flag is cleared so this happens once. Other generations always reconnect
        // on foreground; a bonded gen 5 vehicle gets nothing here.
        currentPeripheral?.let {
            // Reconnect to the peripheral after the app returns from background, if the gen 5 vehicle was re-paired.
            if (it.bondState != BondState.BONDED &&
                connectedVehicleProvider.isGen5()
            ) {
                if (rePairingRequired && !pairingErrorOrCancelled) {
                    Timber.d("Re-pairing now")
                    rePairingRequired = false
                    bondAndConnectIfRequired(it)
                }
            } else if (!connectedVehicleProvider.isGen5()) {
                connectToPeripheral(it)
            }
        }
    }

    fun updateCurrentMacAddressForAdapterReconnection(address: String?) {
        // Null or empty disables adapter-on reconnection and autoScan's fallback.
        currentMacAddressForBTReconnection = address
    }

    /**
     * UnableToConnect is a data class compared by message, so code that must match any message
     * uses is checks; the other states are singletons compared by identity.
     */
    sealed class ConnectionState {
        object Idle : ConnectionState()
        object Scanning : ConnectionState()
        object NotConnected : ConnectionState()
        data class UnableToConnect(val message: String) : ConnectionState()
        object Connecting : ConnectionState()
        object Connected : ConnectionState()
        object BluetoothDisabled : ConnectionState()
        object VehicleUnavailable : ConnectionState()
    }
}
