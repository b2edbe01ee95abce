/*
 * Retrofit interface that fetches the Android app-version JSON relative to the client's base URL,
 * wrapped in a Sandwich ApiResponse.
 */
package com.dorrilin.commonandroid.network.appversion

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse

import retrofit2.http.GET

interface AppVersionApiService {
	@GET("appversion_Android.json")
	suspend fun getAppVersions(): ApiResponse<AppVersionResponse>
}
