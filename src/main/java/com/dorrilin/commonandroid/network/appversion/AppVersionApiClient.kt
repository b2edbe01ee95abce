/*
 * Injected pass-through to the Retrofit service. It returns the ApiResponse unchanged, so callers
 * handle success and failure themselves.
 */
package com.dorrilin.commonandroid.network.appversion

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse

import javax.inject.Inject

class AppVersionApiClient @Inject constructor(
	private val appVersionApiService: AppVersionApiService
) {
	suspend fun getAppVersions(): ApiResponse<AppVersionResponse> = appVersionApiService.getAppVersions()
}
