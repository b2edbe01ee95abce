/*
 * Injectable facade over RiderAPIService for the vehicle and VMS calls. Each method forwards its
 * argument to the service method of the same name and hands back that ApiResponse as is, adding no
 * logic of its own.
 */
package com.dorrilin.commonandroid.network.riderapi

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.riderapi.requests.VmsInteractionRequest
import com.dorrilin.commonandroid.network.riderapi.requests.VmsVerificationRequest
import com.dorrilin.commonandroid.network.riderapi.responses.VehicleDetailsResponse
import java.util.UUID
import javax.inject.Inject

/**
 * A client that handles making API calls to the Rider API
 *
 * @param riderAPIService This is the Retrofit interface that backs this class
 */
class RiderAPIClient @Inject constructor(
    private val riderAPIService: RiderAPIService
) {
    /**
     * A success carries the parsed VehicleDetailsResponse for the given reference.
     */
    suspend fun getVehicleDetails(vmsReference: String): ApiResponse<VehicleDetailsResponse> {
        return riderAPIService.getVehicleDetails(vmsReference)
    }

    /**
     * With a Void payload, callers learn the outcome only from whether the ApiResponse is a
     * success or a failure. The same holds for the three calls below.
     */
    suspend fun updateVehicleOwnership (vehicleId: UUID): ApiResponse<Void> {
        return riderAPIService.updateVehicleOwnership(vehicleId)
    }

    suspend fun vmsInteraction (vmsInteractionRequest: VmsInteractionRequest): ApiResponse<Void> {
        return riderAPIService.vmsInteraction(vmsInteractionRequest)
    }

    suspend fun vmsVerification(vmsVerificationRequest: VmsVerificationRequest): ApiResponse<Void> {
        return riderAPIService.vmsVerification(vmsVerificationRequest)
    }

    suspend fun deleteVehicleOwnership(vehicleId: UUID): ApiResponse<Void> {
        return riderAPIService.deleteVehicleOwnership(vehicleId)
    }
}
