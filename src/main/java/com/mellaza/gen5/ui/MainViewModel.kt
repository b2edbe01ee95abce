package com.mellaza.gen5.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.commonandroid.commonui.cards.CardState
import com.dorrilin.commonandroid.commonui.errors.Tip
import com.dorrilin.commonandroid.commonui.garage.GarageViewModel
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.LocationRepository
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.repository.appversion.AppVersionCheckRepository
import com.dorrilin.commonandroid.utils.isRunningDebugOnEmulator
import com.dorrilin.commonandroid.workers.FirmwareDownloadWorker
import com.mellaza.gen5.ui.home.HomeViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This ViewModel contains the states for the main activity:
 *
 * 1. Ble connection state and card state
 * 2. Permissions state
 * 3. Credentials state
 * 4. Firmware download work
 */
@HiltViewModel
class MainViewModel @Inject constructor(
	private var appVersionCheckRepository: AppVersionCheckRepository,
	internal val prefDataStoreRepository: PrefDataStoreRepository,
	internal val vehicleRepository: VehicleRepository,
	internal val bleComms: BleComms,
	private val authenticationRepository: AuthenticationRepository,
	private val workManager: WorkManager,
	private val locationRepository: LocationRepository,
) : ViewModel() {

	sealed class MainViewModelEvents {
		object NavigateToVehicleSettings: MainViewModelEvents()
		object NavigateToSearchingScreen: MainViewModelEvents()
		object NavigateToLoginScreen: MainViewModelEvents()
		object ShowBleResetRequiredDialog: MainViewModelEvents()
		data class NavigateToTips(val tip: Tip): MainViewModelEvents()
		object CheckRuntimePermissions: MainViewModelEvents()
	}
	/**
	 * Written by init and logout. It is only meaningful after isLoading is false.
	 */
	var hasValidCredentials = false


	/**
	 * With unlimited capacity, trySend queues the event until it is collected. receiveAsFlow hands
	 * each event to a single collector.
	 */
	internal val _mainViewModelEventsChannel = Channel<MainViewModelEvents>(Channel.UNLIMITED)
	val mainViewModelEvents = _mainViewModelEventsChannel.receiveAsFlow()

	var startupPermissionsRequested = false

	/**
	 * Starts true and is only cleared by the init coroutine once credentials, permissions and
	 * launch state are read.
	 */
	private val _isLoading : MutableStateFlow<Boolean> = MutableStateFlow(true)
	/** Public interface for ui to be able to read */
	val isLoading = _isLoading.asStateFlow()

	internal val _cardState = MutableStateFlow<CardState?>(null)
	val cardState = _cardState.asStateFlow()

	var firstLaunch = true
	/**
	 * Starts true and is set true again on every disconnect with a paired vehicle.
	 */
	internal var viewModelFirstConnect = true
	/**
	 * When true, the autoconnect collector forces auto connect on regardless of the stored
	 * setting.
	 */
	var hasAskedToRePair = false

	private val _permissionsAndBluetoothState = MutableStateFlow(
		GarageViewModel.PermissionsState()
	)

	private val _dashboardState = MutableStateFlow(HomeViewModel.DashState())

	/**
	 * Built once per instance, so the request id stays fixed. firmwareDownloadInfo only matches
	 * this id, so it emits nothing if unique work kept under "FirmwareDownload" came from a
	 * different request.
	 */
	private val _firmwareDownloadRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<FirmwareDownloadWorker>()
		.setConstraints(
			Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()
		)
		.build()
	/** Maps firmware downloading workload into a Flow */
	private val _workInfos: Flow<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(
		"FirmwareDownload"
	).asFlow()

	/** Emits the work info of the firmware download request */
	val firmwareDownloadInfo: Flow<WorkInfo> = _workInfos.transform { workInfos ->
		workInfos.firstOrNull { it.id == _firmwareDownloadRequest.id }?.let { emit(it) }
	}

	/** Emits BLE reset requests and shows the reset dialog when one is required */
	val bleResetRequired = bleComms.vehicleBleResetRequired.receiveAsFlow().onEach {
		// The flow is cold, so this dialog event is only sent while something collects
		// bleResetRequired.
		if (it) _mainViewModelEventsChannel.trySend(MainViewModelEvents.ShowBleResetRequiredDialog)
	}

	init {
		viewModelScope.launch {
			// These fields are filled asynchronously. Readers should wait until isLoading turns
			// false.
			hasValidCredentials = authenticationRepository.hasValidCredentials()
			startupPermissionsRequested = prefDataStoreRepository.startupPermissionsRequestedSetting.first()
			/** Get if first launch of the app in this version */
			firstLaunch = prefDataStoreRepository.isFirstLaunch("2.0.2.1011").first()
			/** Finish initialising state and update UI  */
			_isLoading.value = false
		}

		/**
		 * This block collects latest state values from ble communication, permissions, and dash state
		 * and updates the home screen state based on it
		 */
		viewModelScope.launch {
			// combine runs the block only after all four flows have emitted once. After that, any
			// change in one of them re-runs the whole block with the latest values of all four.
			combine(
				vehicleRepository.vehiclesToConnectToAsFlow,
				bleComms.connectionState,
				_permissionsAndBluetoothState.asStateFlow(),
				_dashboardState
			) { vehicleList, connectionState, permissionsAndBluetoothState, dashState ->
				CombinedStateHandler(this@MainViewModel).handle(vehicleList, connectionState, permissionsAndBluetoothState, dashState)
				// Runs on every combined emission. KEEP makes repeat calls no-ops while the unique
				// work exists.
				checkAndDownloadFirmware()
			}.collect()
		}

		viewModelScope.launch {
			firmwareDownloadInfo.collect { Timber.d("Firmware download ${it.state}") }
		}

		/**
		 * This is a collector for datastore's autoconnect preference, a new value cancels the previous collector block
		 */
		viewModelScope.launch {
			// collectLatest cancels the previous block when a new setting arrives, so only the
			// latest flag is applied.
			prefDataStoreRepository.autoConnectSetting.collectLatest { autoConnectSettingFlag ->
				/** Always auto connect once the user has been asked to re-pair */
				val shouldAutoConnect = if (hasAskedToRePair) true else autoConnectSettingFlag
				bleComms.setAutoConnect(shouldAutoConnect)
				bleComms.connectionState.apply{
					// Scanning is only restarted when already scanning. Other states keep their
					// connection and pick up the flag on the next connect.
					if (value == BleComms.ConnectionState.Scanning) {
						bleComms.autoScan()
					}
				}
			}
		}
	}

	/**
	 * This method updates whether permissions are required and disconnects if they are
	 */
	fun setPermission(required: Boolean) = viewModelScope.launch {
		_permissionsAndBluetoothState.update {
			_permissionsAndBluetoothState.value.copy(permissionsRequired = required)
		}
		if (required) {
			// Permissions being granted again does not reconnect here. Connecting is left to
			// connectToVehicle, which returns early while permissions are required.
			disconnect()
		}
	}

	/**
	 * This method disconnects from ble
	 */
	private fun disconnect() = viewModelScope.launch {
		// Only Connected and Connecting trigger a disconnect. Scanning and Discovery are left as
		// they are.
		if ((bleComms.connectionState.value == BleComms.ConnectionState.Connected) ||
			(bleComms.connectionState.value == BleComms.ConnectionState.Connecting)) {
			bleComms.disconnect()
		}
	}

	/**
	 * This public method connects to an existing vehicle and retrieves associated data
	 *
	 * Uses the auto connect setting from [prefDataStoreRepository] unless
	 * [overrideAutoConnectSetting] is true.
	 *
	 * @param macAddress optional parameter, if supplied connects directly by [macAddress]
	 * @param overrideAutoConnectSetting optional if needs to override auto connect setting.
	 */
	fun connectToVehicle(macAddress : String? = null, overrideAutoConnectSetting: Boolean = false) = viewModelScope.launch {
		Timber.d("INSIDE CONNECT TO VEHICLE")

		/**
		 * Attempt to connect to paired vehicle if checks pass
		 */
		if(_permissionsAndBluetoothState.value.permissionsRequired) return@launch

		val vehicleList = vehicleRepository.getVehiclesToConnectTo()

		// An empty string is treated like no address, falling back to the first paired vehicle.
		val vehicleAddress = if(macAddress != null && macAddress.isNotEmpty()){
			macAddress
		} else {
			/** Without a paired vehicle, show the no vehicle paired card */
			if (vehicleList.isEmpty()) {
				_cardState.value = CardState.NoVehiclePaired { openSearchScreen() }
				return@launch
			}
			vehicleList.first().peripheralAddress
		}

		when {
			/** No real connection when running on a debug emulator */
			isRunningDebugOnEmulator() -> {
				return@launch
			}
		}

		/** Overriding the setting always enables auto connect */
		val autoConnectSettingFlag = if (overrideAutoConnectSetting) true else prefDataStoreRepository.autoConnectSetting.first()
		bleComms.setAutoConnect(autoConnectSettingFlag)

		// The scan flag is the inverse of the override. A forced connect skips the initial scan
		// while setAutoConnect above received true.
		bleComms.connectPeripheral(vehicleAddress, performInitialScan = overrideAutoConnectSetting.not())

		// Waits for the first Connected, VehicleUnavailable or UnableToConnect state, restores the
		// stored auto connect setting, then stops. If none arrives, it stays suspended until
		// viewModelScope is cancelled.
		resetAutoconnectSetting()

		/** Make sure we are inserting this address into our database for future use */
		vehicleList.firstOrNull()?.let { vehicle ->
			insertOrUpdateVehicle(DiscoveredDeviceData(vehicle.vmsReference, vehicle.nickname, 0, vehicle.peripheralAddress))
		}
	}

	/**
	 * Connects to a device the pairing screen found already bonded, keeping it as a paired vehicle once connected
	 */
	fun setTargetDevice(device: DiscoveredDeviceData) = viewModelScope.launch {
		insertOrUpdateVehicle(device)
		connectToVehicle(device.address, overrideAutoConnectSetting = true)
	}

	/**
	 * This method restores the stored auto connect setting once the connection attempt has ended
	 */
	private fun resetAutoconnectSetting() = viewModelScope.launch {
		ConnectionStateFilter(bleComms.connectionState).onEach {
			resetAutoconnectSetting(it)
		}.first()
	}

	/**
	 * This method navigates to vehicle specific settings
	 */
	fun openVehicleSettings() = viewModelScope.launch {
		_mainViewModelEventsChannel.trySend(MainViewModelEvents.NavigateToVehicleSettings)
	}

	/**
	 * This method navigates to searching screen
	 */
	fun openSearchScreen() = viewModelScope.launch {
		_mainViewModelEventsChannel.trySend(MainViewModelEvents.NavigateToSearchingScreen)
	}

	/**
	 * This method shows the Bluetooth disabled card
	 */
	internal fun setBluetoothDisabledState() = viewModelScope.launch {
		_cardState.value = CardState.BluetoothDisabled { }
	}

	/** Asks the activity to check the runtime permissions again, e.g. back from the system settings */
	fun checkRuntimePermissions() = _mainViewModelEventsChannel.trySend(MainViewModelEvents.CheckRuntimePermissions)

	/** This method gets bonding state information and re-pairs to device if bonding is required */
	fun checkIfBondingRequired() = viewModelScope.launch {
		/** Short delay before querying the bonding state */
		delay(1000L)
		bleComms.checkIfBondingRequiredOnForeground()
	}

	/**
	 * This method navigates to the login screen if an app update is required
	 */
	fun checkIfAppOutOfDate() = viewModelScope.launch {

		// The current loading flag is forwarded, so the result can differ before and after init
		// completes.
		val appUpdateStatus = appVersionCheckRepository.checkAppVersion(forceRefresh = isLoading.value)

		if (appUpdateStatus == AppUpdateStatus.UpdateRequired) {
			_mainViewModelEventsChannel.trySend(
				MainViewModelEvents.NavigateToLoginScreen
			)
		}
	}

	/**
	 * On clicking try again state will restart connection to paired vehicle
	 */
	fun onTryAgain() = viewModelScope.launch {
		connectToVehicle()
	}

	/**
	 * Reconnects to the current peripheral if it is the paired vehicle, otherwise connects to the paired vehicle
	 */
	fun reconnectToExistingVehicle() = viewModelScope.launch {
		val vehicleList = vehicleRepository.getVehiclesToConnectTo()
		if (vehicleList.isNotEmpty()){
			// Matches the paired address against the live peripheral. A null peripheral falls
			// through to a fresh connect with the override set.
			if (vehicleList.first().peripheralAddress == bleComms.getCurrentPeripheral()?.address){
				bleComms.connectToExistingPeripheral()
			} else{
				connectToVehicle(vehicleList.first().peripheralAddress, overrideAutoConnectSetting = true)
			}
		}
	}

	/**
	 * Once connected, inserts the vehicle into the database or updates the stored one
	 */
	private fun insertOrUpdateVehicle(device: DiscoveredDeviceData) = viewModelScope.launch {
		bleComms.connectionState.filter {
			it == BleComms.ConnectionState.Connected
		}.onEach {
			UpsertVehicleAction(this@MainViewModel, device).handle(it)
		}.first()
	}

	/**
	 * This method updates the card state from the connection state, the paired vehicle and the dash state
	 * */
	internal fun refreshState(
		connectionState: BleComms.ConnectionState,
		vehicle: Vehicle,
		dashState: HomeViewModel.DashState
	) = viewModelScope.launch {
		RefreshStateAction(connectionState, this@MainViewModel, dashState, vehicle).run()
	}

	/**
	 * This method updates dash state
	 */
	fun updateBatteryStats(value: HomeViewModel.DashState) = viewModelScope.launch {
		_dashboardState.value = value
	}

	override fun onCleared() {
		super.onCleared()
		viewModelScope.launch(NonCancellable) {
			bleComms.disconnect()
		}
	}

	fun logout(context: Context) = viewModelScope.launch {
		/** After the user Logs out from this point token are invalid */
		authenticationRepository.logOut(context)
		vehicleRepository.deleteAllVehicles()
		/** Update log out status */
		hasValidCredentials = authenticationRepository.hasValidCredentials()
		_mainViewModelEventsChannel.trySend(MainViewModelEvents.NavigateToLoginScreen)
	}

	fun checkAndDownloadFirmware() = viewModelScope.launch {
		/** Beginning the worker to download the info
		 * We could use the `beginWith`if we would need to create queue work
		 * But in this case we only need One worker, So can just use
		 * `enqueue` future calls will have no effect while the work exists
		 * */
		workManager
			.beginUniqueWork(
				"FirmwareDownload",
				/** Keep the existing worker and ignore the new request. */
				ExistingWorkPolicy.KEEP,
				_firmwareDownloadRequest
			).enqueue()
	}

	fun getLocationIfPossible() = viewModelScope.launch {
		/** Requests the firmware flavour from the location repository */
		locationRepository.getFirmwareFlavour()
	}

}
