/*
 * Declares two GET endpoints, each returning an ApiResponse. The first fetches the list of
 * firmware records from the relative path firmware. The second fetches the raw body of whatever
 * full URL the caller passes in.
 */
package com.dorrilin.commonandroid.network.firmwareapi

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.firmwareapi.responses.FirmwareInfoResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface FirmwareApiService {

    @GET("firmware")
    suspend fun getLatestFirmwareInfo(): ApiResponse<List<FirmwareInfoResponse>>

    @GET
    suspend fun downloadFile(@Url url: String): ApiResponse<ResponseBody>
}
