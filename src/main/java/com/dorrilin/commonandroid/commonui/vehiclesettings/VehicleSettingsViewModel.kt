/*
 * Drives a vehicle settings screen over a BLE link, turning vehicle settings and dashboard
 * readings into one UIState and sending user changes back to the vehicle. Init first fills state
 * from values the vehicle interfaces already hold. Once getBatteryAndRunStatus is collected and
 * the link is Connected, the settings and firmware version are read and the dashboard is then
 * polled every second. Settings reads and writes set updatingSettings so the poll skips its read
 * until they finish. Each setter copies the stored VehicleSettings, sends it as a bit set, and
 * keeps it only on an "OK" reply. Navigation and disconnect go to the screen as one-off events.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.lifecycle.viewModelScope
import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.models.Dashboard
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.SpeedControl
import com.dorrilin.bleandroid.models.VehicleSettings
import com.dorrilin.bleandroid.models.Version
import com.dorrilin.bleandroid.models.toBitSetLong
import com.dorrilin.bleandroid.models.toPowerMode
import com.dorrilin.bleandroid.models.toRegenControlMode
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IDashboard
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IFirmwareVersion
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IModelColour
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleSettings
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.getVehicleInterface
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Overrides disconnectMonitor, onDisconnect and onCloseClick from SettingsBaseViewModel and passes
 * both dependencies up to it.
 */
class VehicleSettingsViewModel @Inject constructor(
    private val bleComms: BleComms,
    internal val vehicleInterfaceProvider: IVehicleInterfaceProvider
) : SettingsBaseViewModel(bleComms, vehicleInterfaceProvider) {

    /**
     * Set to true for the length of getSettings and applySettings, and false again when each one
     * ends; while it is true the polling loop reads no dashboard.
     */
    private var updatingSettings = false

    /**
     * The defaults apply before any data arrives: controls are disabled, battery and charging are
     * unknown (null), and boost is hidden.
     */
    data class UIState(
        val controlsEnabled: Boolean = false,
        val batteryPercentage: Int? = null,
        val charging: Boolean? = null,
        val powerControlsAvailable: Boolean = true,
        val powerOutput: PowerOutput = PowerOutput.Eco,
        val regenControlsAvailable: Boolean = true,
        val boostAvailable: Boolean = false,
        val regenerativeBraking: RegenerativeBraking = RegenerativeBraking.Off,
        val learnerModeEnabled: Boolean = false,
        val boostModeEnabled: Boolean = false,
        val stealthModeEnabled: Boolean = false
    ) {
        /**
         * powerControlsAvailable is filled from vehicleInterfaceProvider.isGen5(), so this reports
         * the same flag.
         */
        fun isGen5() = powerControlsAvailable

        // Learner mode locks the power output at Eco.
        val isGen5Locked get() = learnerModeEnabled

        /**
         * Learner comes first, and boost counts only when it is available. Example:
         * learnerModeEnabled true with boost on gives Learner; boostModeEnabled true with
         * boostAvailable false gives Normal.
         */
        val speedControl get() = when {
            learnerModeEnabled -> SpeedControl.Learner
            boostAvailable && boostModeEnabled -> SpeedControl.Boost
            else -> SpeedControl.Normal
        }

        /**
         * stealthModeEnabled is filled from the vehicle's huntingModeEnabled setting.
         */
        val stealthMode get() = stealthModeEnabled
    }

    /**
     * Each object is a one-off command for the screen; none of them carries data.
     */
    sealed class VehicleSettingsViewModelEvents {
        object NavigateToFirmwareScreen : VehicleSettingsViewModelEvents()
        object NavigateToHomeScreen : VehicleSettingsViewModelEvents()
        object NavigateToModeScreen : VehicleSettingsViewModelEvents()
        object NavigateToAlertsScreen : VehicleSettingsViewModelEvents()
        object NavigateToBatteryScreen : VehicleSettingsViewModelEvents()
        object NavigateToChargerScreen : VehicleSettingsViewModelEvents()
        object NavigateToRuntimeScreen : VehicleSettingsViewModelEvents()
        object OnDisconnect : VehicleSettingsViewModelEvents()
        object NavigateToPowerOutputScreen : VehicleSettingsViewModelEvents()
        object NavigateToRegenerativeBrakingScreen : VehicleSettingsViewModelEvents()
        object NavigateToLearnerScreen : VehicleSettingsViewModelEvents()
        object NavigateToStealthScreen : VehicleSettingsViewModelEvents()
        object NavigateToAdvancedSettingsScreen : VehicleSettingsViewModelEvents()
    }

    /**
     * Unlimited channel: trySend queues the event until the screen collects it.
     */
    private val _vehicleSettingsViewModelEventChannel = Channel<VehicleSettingsViewModelEvents>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to one collector only, and an event is consumed once it is
     * received.
     */
    val vehicleSettingsViewModelEventChannel = _vehicleSettingsViewModelEventChannel.receiveAsFlow()

    // ui state for the vehicle settings screen
    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the settings last known to be on the vehicle: the cached value, a fresh read, or one
     * the vehicle confirmed with "OK". Each setter builds its request as a copy of this value.
     */
    internal val _vehicleSettings = MutableStateFlow(VehicleSettings())

    /**
     * Stays at the default ModelColour() unless the cached value has a non-null model, in which
     * case boostAvailableCheck reports false.
     */
    private var _modelColour = ModelColour()

    /**
     * Cold flow: no settings read or polling happens until the screen collects it.
     */
    val getBatteryAndRunStatus: Flow<BleComms.ConnectionState>

    override val disconnectMonitor: Flow<BleComms.ConnectionState>

    /**
     * Stays null until a cached or freshly read ECU version is found; boostAvailableCheck needs it
     * to offer boost.
     */
    private var _ecuVersion: Version? = null

    init {
        // getSettings launches in viewModelScope and returns at once, so the first poll can run
        // while the read is still under way; the flag it sets makes that poll skip.
        getBatteryAndRunStatus =
            bleComms.connectionState.filter { it == BleComms.ConnectionState.Connected }.onEach {
                getSettings()

                // get current state
                val dashboardInterface = vehicleInterfaceProvider.getVehicleInterface<IDashboard>()
                // The loop runs until the collecting coroutine is cancelled, so onEach does not
                // return and later connection-state values wait upstream.
                while (true) {
                    if(!updatingSettings) {
                        dashboardInterface
                            ?.dashboard
                            ?.first()?.let { dashboard -> updateUIStateWithDashboard(dashboard) }
                    }
                    delay(1000)
                }
            }

        // Each value this filter passes disables the controls and, except in the emulator debug
        // case, sends OnDisconnect.
        disconnectMonitor =
            VehicleSettingsViewModelSpecialFilter2(bleComms.connectionState).onEach {
                // disable controls
                _uiState.update { it.copy(controlsEnabled = false) }

                if (!isRunningDebugOnEmulator()) {
                    onDisconnect()
                }
            }

        // get the model colour if available
        vehicleInterfaceProvider.getVehicleInterface<IModelColour>()?.let {
            // A cached value with a null model is ignored, which keeps boost unavailable.
            if(it.lastModelColour?.model != null) {
                _modelColour = it.lastModelColour!!
            }
        }

        // get the ecu variant if available
        vehicleInterfaceProvider.getVehicleInterface<IFirmwareVersion>()?.let {
            if(it.ecuFWVersion != null) {
                _ecuVersion = it.ecuFWVersion
            }
        }

        // get / check settings, etc
        vehicleInterfaceProvider.getVehicleInterface<IVehicleSettings>()?.let { vehicleSettings ->
            vehicleSettings.lastSettings?.vehicleSettings?.let {
                // Settings that were already read are reused here. getSettings then skips reading
                // them from the vehicle, because lastSettings holds a value.
                _vehicleSettings.value = it // already read settings, use previous
                // Model colour and ECU version are set above this line, so boostAvailableCheck
                // already sees them when this first UIState is built.
                updateUIStateWithSettings(_vehicleSettings.value)
            }
        }

        // get the last dashboard if available
        vehicleInterfaceProvider.getVehicleInterface<IDashboard>()?.let { dashboard ->
            dashboard.lastDashboard?.let {
                // Fills battery, charging and control state before the first poll.
                updateUIStateWithDashboard(it)
            }
        }
    }

    private fun updateUIStateWithDashboard(dashboard: Dashboard) {
        // Controls are enabled only while the dashboard reports neutral. The two updates are
        // separate, so a collector may briefly see the new battery value with the old charging
        // value.
        _uiState.update { it.copy(controlsEnabled = dashboard.neutral, batteryPercentage = dashboard.batteryPercentageRounded()) }
        _uiState.update { it.copy(charging = dashboard.telltales.chargeActive) }
    }

    /**
     * Learner mode forces Eco on screen; otherwise the power output comes from _vehicleSettings,
     * which every caller passes in as settings.
     */
    private fun updateUIStateWithSettings(settings: VehicleSettings) {
        _uiState.update {
            it.copy(
                powerControlsAvailable = vehicleInterfaceProvider.isGen5(),
                powerOutput = if (settings.learnerModeEnabled) PowerOutput.Eco else {
                    _vehicleSettings.value.powerOutput
                },
                regenControlsAvailable = vehicleInterfaceProvider.isGen5(),
                boostAvailable = boostAvailableCheck(),
                regenerativeBraking = settings.getRegenerativeBraking(vehicleInterfaceProvider.isGen5()),
                learnerModeEnabled = settings.learnerModeEnabled,
                boostModeEnabled = settings.boostModeEnabled,
                stealthModeEnabled = settings.huntingModeEnabled
            )
        }
    }
    /**
     * Reads from the vehicle only what has no cached value; when lastSettings already holds
     * settings, _vehicleSettings keeps the copy taken in init.
     */
    fun getSettings() = viewModelScope.launch {
        updatingSettings = true
        val currentSettings = vehicleInterfaceProvider.getVehicleInterface<IVehicleSettings>()

        if(currentSettings?.lastSettings?.vehicleSettings == null) {
            // first() suspends until the settings flow emits once.
            currentSettings?.settings?.first()?.vehicleSettings?.let {
                _vehicleSettings.value = it
            }
        }

        val currentEcu = vehicleInterfaceProvider.getVehicleInterface<IFirmwareVersion>()
        if(currentEcu?.ecuFWVersion == null) {
            _ecuVersion = currentEcu?.firmwareVersion?.first()
        }

        // Runs even when nothing was read, so boostAvailable is worked out again with an ECU
        // version that may have only just been read.
        updateUIStateWithSettings(_vehicleSettings.value)
        updatingSettings = false
    }

    // boost is only offered on GenX5 hunt / work models with a Q or U ECU variant
    private fun boostAvailableCheck(): Boolean {
        // The variant is the first character of the full ECU version; an empty version gives null
        // and so no boost.
        val variant = _ecuVersion?.fullVersion?.firstOrNull()

        if(_modelColour?.model == null
            || variant == null
            || (_modelColour?.model != "GenX5HUNT" && _modelColour?.model != "GenX5WRK")) {
            return false
        }

        // Q allows boost on both models. U allows it on GenX5HUNT, or on GenX5WRK only when the
        // colour starts with "Hunt". Example: GenX5WRK with a null colour and variant U gives
        // false. Any other letter gives false.
        if(variant == 'Q') {
            return true
        } else if(variant == 'U') {
            if (_modelColour.model != "GenX5HUNT" && _modelColour.colour?.startsWith("Hunt") != true) {
                return false
            }
            return true
        }

        return false
    }

    /**
     * Returns the launched Job at once; the work runs in viewModelScope.
     */
    fun setRegenBraking(selectedRegenerativeBraking: RegenerativeBraking?) = viewModelScope.launch {
        applyRegenBraking(selectedRegenerativeBraking)
    }

    fun setPowerOutput(selectedPowerOutput: PowerOutput?) = viewModelScope.launch {
        applyPowerOutput(selectedPowerOutput)
    }

    fun setSpeedControl(selectedSpeed: SpeedControl?) = viewModelScope.launch {
        // A null selectedSpeed sends nothing on Gen5. Off Gen5 it sends learner off, leaves boost
        // as stored, and always sets regen to Min.
        if(vehicleInterfaceProvider.isGen5()) {
            val settings = when(selectedSpeed) {
                SpeedControl.Normal -> {
                    _vehicleSettings.value.copy(
                        learnerModeEnabled = false,
                        boostModeEnabled = false
                    )
                }
                SpeedControl.Boost -> {
                    _vehicleSettings.value.copy(
                        boostModeEnabled = true,
                        learnerModeEnabled = false
                    ).let {
                        // Uses RegenerativeBraking's ordering, so boost raises any regen below
                        // High to High and leaves higher levels as they are.
                        if (_vehicleSettings.value.getRegenerativeBraking(true) < RegenerativeBraking.High) {
                            RegenerativeBraking.High.toRegenControlMode(it, true)
                        } else it
                    }
                }
                // Learner always sends Eco power and High regen, whatever was stored before.
                SpeedControl.Learner -> {
                    _vehicleSettings.value.copy(
                        learnerModeEnabled = true,
                        powerMode = PowerOutput.Eco.toPowerMode(),
                        boostModeEnabled = false,
                    ).let { RegenerativeBraking.High.toRegenControlMode(it, true) }
                }
                else -> null
            }

            settings?.let {
                applySettings(it)
            }
        } else {
            _vehicleSettings.value.copy(
                learnerModeEnabled = selectedSpeed == SpeedControl.Learner
            ).let {
                RegenerativeBraking.Min.toRegenControlMode(it, false)
            }.let {
                applySettings(it)
            }
        }
    }

    fun setStealthMode(enabled: Boolean) = viewModelScope.launch {
        // Stealth on the screen is huntingModeEnabled in the vehicle settings.
        _vehicleSettings.value.copy(
            huntingModeEnabled = enabled
        ).let {
            applySettings(it)
        }
    }

    /**
     * Encodes the settings with toBitSetLong and waits for the first reply. A missing interface
     * gives a null result and takes the failure branch, which leaves _vehicleSettings and UIState
     * as they were.
     */
    internal suspend fun applySettings(vehicleSettings: VehicleSettings) {
        updatingSettings = true

        val vehicle = vehicleInterfaceProvider.getVehicleInterface<IVehicleSettings>()
        val result =
            vehicle?.setSettings(vehicleSettings.toBitSetLong())?.first()

        // The reply is trimmed first, so "OK" with surrounding whitespace also counts as success.
        if(result?.settingsResponse?.trim() == "OK")
        {
            Timber.d("Settings Update Success - returned ${result.settingsResponse}")
            // Stored only after the vehicle accepts it, so the next setter's copy starts from what
            // the vehicle holds.
            _vehicleSettings.value = vehicleSettings
            updateUIStateWithSettings(_vehicleSettings.value)

        } else {
            Timber.d("Settings Update Fail - returned ${result?.settingsResponse}")
        }
        updatingSettings = false
    }

    /**
     * With an unlimited channel, trySend only fails once the channel is closed, so the event waits
     * until the screen collects it.
     */
    override fun onDisconnect() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.OnDisconnect)
    }

    /**
     * Closing the screen goes to the home screen.
     */
    override fun onCloseClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToHomeScreen)
    }

    fun onModeClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToModeScreen)
    }

    fun onFirmwareClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToFirmwareScreen)
    }

    fun onAlertsClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToAlertsScreen)
    }

    fun onBatteryClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToBatteryScreen)
    }

    fun onChargerClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToChargerScreen)
    }

    fun onRuntimeClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToRuntimeScreen)
    }

    // questions screens
    fun onPowerOutputQuestionClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToPowerOutputScreen)
    }

    fun onRegenerativeBreakingQuestionClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToRegenerativeBrakingScreen)
    }

    fun onLearnerQuestionClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToLearnerScreen)
    }

    fun onStealthQuestionClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToStealthScreen)
    }

    /**
     * Opens the advanced settings screen through the same event channel.
     */
    fun onAdvancedSettingsClick() = viewModelScope.launch {
        _vehicleSettingsViewModelEventChannel.trySend(VehicleSettingsViewModelEvents.NavigateToAdvancedSettingsScreen)
    }
}
