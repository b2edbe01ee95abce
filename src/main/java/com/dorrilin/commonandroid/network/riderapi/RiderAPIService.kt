/*
 * Retrofit declarations for the Rider API endpoints. Every call suspends and returns a Sandwich
 * ApiResponse. The four write calls carry no response payload.
 */
package com.dorrilin.commonandroid.network.riderapi

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.riderapi.requests.VmsInteractionRequest
import com.dorrilin.commonandroid.network.riderapi.requests.VmsVerificationRequest
import com.dorrilin.commonandroid.network.riderapi.responses.VehicleDetailsResponse
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A Retrofit service for making calls to the Rider API
 */

interface RiderAPIService {

    /**
     * Paths are relative to the Retrofit base URL. For example, a reference of ABC becomes GET
     * VehicleDetails?vmsReference=ABC.
     */
    @GET("VehicleDetails")
    suspend fun getVehicleDetails(@Query("vmsReference") vmsReference: String): ApiResponse<VehicleDetailsResponse>

    /**
     * The UUID goes into the path through its string form. The DELETE below uses the same path, so
     * the HTTP method alone separates create from remove.
     */
    @POST("VehicleOwnership/{vehicleId}")
    suspend fun updateVehicleOwnership(@Path("vehicleId") vehicleId: UUID): ApiResponse<Void>

    /**
     * The request object is written as the body by the converter configured on Retrofit.
     */
    @POST("VmsInteractions")
    suspend fun vmsInteraction(@Body vmsInteractionRequest: VmsInteractionRequest): ApiResponse<Void>

    @POST("VmsVerification")
    suspend fun vmsVerification(@Body vmsVerificationRequest: VmsVerificationRequest): ApiResponse<Void>

    @DELETE("VehicleOwnership/{vehicleId}")
    suspend fun deleteVehicleOwnership(@Path("vehicleId") vehicleId: UUID): ApiResponse<Void>
}
