/*
 * Keeps a local table of vehicles in step with BLE discoveries and the rider API. Discovered
 * devices become Vehicle rows written through VehicleDao with a fresh lastConnectedAt, and the
 * DAO's previously-connected query feeds every list flow exposed here. Detail refreshes fetch from
 * RiderAPIClient, merge the response into the stored row through mapToVehicle, write it back and
 * push model and colour to ConnectedVehicleProvider. The methods that call the API return cold
 * flows run on Dispatchers.IO and report failures through caller-supplied callbacks instead of
 * throwing, so a failed call completes its flow without emitting.
 */
package com.dorrilin.commonandroid.repository

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import com.dorrilin.bleandroid.commands.v1.ModelColour
import com.dorrilin.bleandroid.models.DiscoveredDeviceData
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.commonandroid.network.mapper.ErrorResponseMapper
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient
import com.dorrilin.commonandroid.network.riderapi.requests.VmsVerificationRequest
import com.dorrilin.commonandroid.network.riderapi.responses.ErrorResponse
import com.dorrilin.commonandroid.network.riderapi.responses.RiderAPIErrorResponse
import com.dorrilin.commonandroid.network.riderapi.responses.VehicleDetailsResponse
import com.dorrilin.commonandroid.persistence.Vehicle
import com.dorrilin.commonandroid.persistence.VehicleDao
import com.dorrilin.commonandroid.persistence.VehicleOwnershipStatus
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class VehicleRepository @Inject constructor(
    private val riderAPIClient: RiderAPIClient,
    private val vehicleDao: VehicleDao,
    private val authenticationRepository: AuthenticationRepository,
    private val connectedVehicleProvider: ConnectedVehicleProvider,
) {
    /**
     * When a row with the same peripheral address exists, that row is kept and the fields of the
     * passed vehicle are dropped. Whichever row is chosen is written through updateVehicle with
     * only lastConnectedAt set to the current time.
     */
    suspend fun upsertVehicle(vehicle: Vehicle) {
        val dbVehicle = vehicleDao.getVehicleByMacAddress(vehicle.peripheralAddress).firstOrNull() ?: vehicle
        vehicleDao.updateVehicle(
            dbVehicle.copy(
                lastConnectedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * A null device or a device without a VMS reference returns without writing anything.
     */
    suspend fun upsertVehicle(discoveredDeviceData: DiscoveredDeviceData?) {
        val vmsReference = discoveredDeviceData?.vmsReference ?: return

        val macAddress = discoveredDeviceData.address
        // The stored nickname falls back to the VMS reference, so a device with no nickname and
        // reference R is saved with nickname R.
        val bleName = discoveredDeviceData.nickname ?: discoveredDeviceData.vmsReference ?: return

        upsertVehicle(
            Vehicle(
                vmsReference = vmsReference,
                peripheralAddress = macAddress,
                nickname = bleName
            )
        )
    }

    suspend fun deleteVehicle(vmsReference: String) {
        vehicleDao.deleteVehicle(vmsReference = vmsReference)
    }

    suspend fun deleteAllVehicles() = vehicleDao.deleteAllVehicles()

    /**
     * Suspends until the DAO query emits once and returns that single snapshot, not a live list.
     */
    suspend fun getVehiclesToConnectTo(): List<Vehicle> {
        return vehicleDao.getPreviouslyConnectedVehicles().first()
    }

    val vehiclesToConnectToAsFlow: Flow<List<Vehicle>>
        get() = vehicleDao.getPreviouslyConnectedVehicles()

    /**
     * onStart emits a snapshot from a second query before any emission of the live query, so
     * collectors receive that snapshot followed by every live emission, including the live query's
     * own first one.
     */
    val vehicles: Flow<List<Vehicle>>
        get() = vehicleDao.getPreviouslyConnectedVehicles().onStart {
            emit(vehicleDao.getPreviouslyConnectedVehicles().first())
        }.flowOn(Dispatchers.IO)

    /**
     * Every list from the live query is refreshed vehicle by vehicle, one API call at a time,
     * before it reaches the collector. The onStart snapshot is added downstream of onEach, so it
     * is emitted without a refresh.
     */
    fun getVehiclesWithUpdatedDetails(): Flow<List<Vehicle>> {
        return vehicleDao.getPreviouslyConnectedVehicles().onEach {
            it.forEach { vehicle ->
                updateVehicleDetails(vehicle = vehicle)
            }
        }.onStart {
            emit(vehicleDao.getPreviouslyConnectedVehicles().first())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Failures are only logged, so callers cannot tell a failed refresh from an unchanged one.
     */
    suspend fun updateVehicleDetails(vehicle: Vehicle) {
        riderAPIClient.getVehicleDetails(
            vmsReference = vehicle.vmsReference,
        ).suspendOnSuccess {
            val newVehicle = mapToVehicle(
                success = this,
                vehicle = vehicle
            )

            // Vehicle is compared with the data-class equals, so the DAO is written only when the
            // merge changed some field.
            if (newVehicle != vehicle) {
                vehicleDao.update(newVehicle)
            }

            // The model and colour are pushed to the connection provider even when the stored row
            // did not change.
            connectedVehicleProvider.updateModelColour(
                peripheralAddress = vehicle.peripheralAddress,
                modelColour = ModelColour(
                    model = data.modelName,
                    colour = data.colour
                )
            )
        }.onError {
            // Both the code and the message in this log can print as null when the mapper has no
            // value for them.
            ErrorResponseMapper.map(this).let {
                Timber.e(message = "Error updating a vehicle ${it.code} - ${it.errorResponse?.message}")
            }
        }.onException {
            Timber.e(exception, "Error updating a vehicle")
        }
    }

    /**
     * The returned flow emits at most one vehicle. onCallApi fires when collection starts, before
     * the local lookup, and every failure ends the flow without an emission.
     */
    fun getVehicleDetails(
        vmsReference: String,
        onCallApi: () -> Unit,
        onError: (response: RiderAPIErrorResponse) -> Unit,
    ): Flow<Vehicle> {
        return flow {
            val existingVehicle = vehicleDao.getVehicleByVMSReference(vmsReference = vmsReference).firstOrNull()
            // The API is called only for a vehicle that is already stored. Without one, a
            // synthetic error with a null code is reported.
            if (existingVehicle == null) {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = "Could not get the local vehicle",
                        )
                    )
                )
                return@flow
            }

            riderAPIClient.getVehicleDetails(
                vmsReference = vmsReference,
            ).suspendOnSuccess {
                val newVehicle = mapToVehicle(
                    success = this,
                    vehicle = existingVehicle
                )

                // Unlike updateVehicleDetails, the merged row is written even when nothing
                // changed.
                vehicleDao.update(newVehicle)

                connectedVehicleProvider.updateModelColour(
                    peripheralAddress = existingVehicle.peripheralAddress,
                    modelColour = ModelColour(
                        model = data.modelName,
                        colour = data.colour
                    )
                )

                // The row is read back so the emitted value is what the DAO holds after the write.
                // filterNotNull makes this wait if the row is briefly absent.
                emit(
                    vehicleDao.getVehicleByVMSReference(vmsReference = vmsReference).filterNotNull().first()
                )
            }.onError {
                onError(ErrorResponseMapper.map(this))
            }.onException {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = message(),
                        )
                    )
                )
            }
        }.onStart {
            // onCallApi, onError and emission all run upstream of flowOn, so they are called on
            // Dispatchers.IO.
            onCallApi()
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Merges an API response into a stored vehicle. API values win for plate, model, VIN, year and
     * ownership, while nickname, colour and an unrecognised status keep their local values.
     */
    private suspend fun mapToVehicle(
        success: ApiResponse.Success<VehicleDetailsResponse>,
        vehicle: Vehicle
    ): Vehicle {
        // A null or empty API nickname keeps the local one. For example, "" with local "Bike"
        // stays "Bike".
        val nickname = success.data.nickname.let {
            if (it.isNullOrEmpty()) {
                vehicle.nickname
            } else {
                it
            }
        }

        // UUID.fromString throws IllegalArgumentException on a malformed id, and nothing here
        // catches it.
        val riderApiId = UUID.fromString(success.data.id)
        // A null colour from the API keeps the locally stored colour.
        val updatedColour = success.data.colour ?: vehicle.colour
        // An unknown status name keeps the locally stored status.
        val ownershipStatus = VehicleOwnershipStatus.values()
            .firstOrNull { it.name == success.data.vehicleOwnershipStatus } ?: vehicle.vehicleOwnershipStatus
        val vin = success.data.vin
        val year = success.data.year

        // Any status string other than "OwnedByUser", null included, clears the owner, even when
        // the status maps to a known enum value.
        if (success.data.vehicleOwnershipStatus != "OwnedByUser") {
            // The licence plate and model name are copied as returned, so null values from the API
            // overwrite local ones.
            return vehicle.copy(
                nickname = nickname,
                riderAPIId = riderApiId,
                colour = updatedColour,
                licencePlate = success.data.licencePlate,
                modelName = success.data.modelName,
                vehicleOwnershipStatus = ownershipStatus,
                vin = vin,
                year = year,
                owner = null
            )
        }

        // The owner is the signed-in user; fall back to no owner if the credentials can't be read
        val ownerId = try {
            authenticationRepository.getLatestCredentials().user.getId()
        } catch (e: Exception) {
            null
        }

        return vehicle.copy(
            nickname = nickname,
            riderAPIId = riderApiId,
            colour = updatedColour,
            licencePlate = success.data.licencePlate,
            modelName = success.data.modelName,
            vehicleOwnershipStatus = ownershipStatus,
            vin = vin,
            year = year,
            owner = ownerId
        )
    }

    /**
     * Emits true only when the API accepts the verification. The stored row is checked for
     * existence but never used in the request.
     */
    fun vmsVerifyVIN(
        vmsReference: String,
        vin: String,
        onStart: () -> Unit,
        onError: (response: RiderAPIErrorResponse) -> Unit,
    ): Flow<Boolean> {
        return flow {
            val existingVehicle = vehicleDao.getVehicleByVMSReference(vmsReference = vmsReference).firstOrNull()
            if (existingVehicle == null) {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = "Could not get the local vehicle",
                        )
                    )
                )
                return@flow
            }

            // The request carries the caller's VIN and VMS reference as given.
            riderAPIClient.vmsVerification(
                vmsVerificationRequest = VmsVerificationRequest(vin = vin, vmsReference = vmsReference)
            ).suspendOnSuccess {
                emit(true)
            }.onError {
                onError(ErrorResponseMapper.map(this))
            }.onException {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = message(),
                        )
                    )
                )
            }
        }.onStart {
            onStart()
        }.flowOn(Dispatchers.IO)
    }

    /**
     * On success the onSuccess callback runs before true is emitted. Both run on Dispatchers.IO,
     * as every callback in this flow does.
     */
    fun updateVehicleOwnership(
        riderAPIId: UUID,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onError: (response: RiderAPIErrorResponse) -> Unit,
    ): Flow<Boolean> {
        // No local row is read or written, so the stored vehicle's owner stays unchanged until a
        // later detail refresh.
        return flow {
            riderAPIClient.updateVehicleOwnership(
                vehicleId = riderAPIId,
            ).suspendOnSuccess {
                onSuccess()
                emit(true)
            }.onError {
                onError(ErrorResponseMapper.map(this))
            }.onException {
                onError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = message(),
                        )
                    )
                )
            }
        }.onStart {
            onLoading()
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same flow shape as updateVehicleOwnership, with the error callback named onApiError. The
     * local table is left unchanged.
     */
    fun deleteVehicleOwnership(
        riderAPIId: UUID,
        onLoading: () -> Unit,
        onSuccess: () -> Unit,
        onApiError: (response: RiderAPIErrorResponse) -> Unit,
    ): Flow<Boolean> {
        return flow {
            riderAPIClient.deleteVehicleOwnership(
                vehicleId = riderAPIId,
            ).suspendOnSuccess {
                onSuccess()
                emit(true)
            }.onError {
                onApiError(ErrorResponseMapper.map(this))
            }.onException {
                onApiError(
                    RiderAPIErrorResponse(
                        code = null,
                        errorResponse = ErrorResponse(
                            message = message(),
                        )
                    )
                )
            }
        }.onStart {
            onLoading()
        }.flowOn(Dispatchers.IO)
    }
}
