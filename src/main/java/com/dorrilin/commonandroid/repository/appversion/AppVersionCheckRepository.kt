/*
 * Classifies the installed app version as needing no update, an optional update or a required one,
 * using a minimum and a notify version threshold. checkAppVersion reads the installed version and
 * the cached thresholds from PrefDataStoreRepository, and compareVersions ranks them with
 * isVersionCurrent. The network is called only when that cached result is missing, or when a
 * forced refresh might change it; a successful response is saved to the cache before the final
 * comparison.
 */
package com.dorrilin.commonandroid.repository.appversion

import com.skydoves.sandwich.ApiResponse
import com.dorrilin.commonandroid.network.appversion.AppVersionApiClient
import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse
import com.dorrilin.commonandroid.network.mapper.ErrorResponseMapper
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import kotlinx.coroutines.flow.first
import timber.log.Timber
import javax.inject.Inject

class AppVersionCheckRepository @Inject constructor(
    private val prefDataStoreRepository: PrefDataStoreRepository,
    private val appVersionApiClient: AppVersionApiClient
) {
    /**
     * Returns true when version1 is at or above version2, and only the text before the first space
     * counts; e.g. "1.10.0 (42)" against "1.9" compares 1=1, then 10>9, and returns true.
     */
    private fun isVersionCurrent(version1: String, version2: String): Boolean {
        val version1Formatted = version1.trim().split(" ").first().split(".")
        val version2Formatted = version2.trim().split(" ").first().split(".")
        // zip stops at the shorter list, so "1.2" against "1.2.5" compares only two parts and
        // counts as current.
        for ((v1, v2) in version1Formatted zip version2Formatted) {
            val v1Int = v1.toIntOrNull() ?: 0
            val v2Int = v2.toIntOrNull() ?: 0
            if (v1Int != v2Int) {
                return v1Int > v2Int
            }
        }

        return true
    }

    private fun compareVersions(
        currentVersion: String?,
        updateVersions: AppVersionResponse?
    ): AppUpdateStatus? {
        if (currentVersion == null || updateVersions == null) {
            return null
        }

        // The minimum is checked first, so a required update takes precedence over an optional
        // one.
        if (!isVersionCurrent(
                currentVersion,
                updateVersions.minimumVersion
            )
        ) {
            return AppUpdateStatus.UpdateRequired
        }

        if (!isVersionCurrent(
                currentVersion,
                updateVersions.notifyVersion
            )
        ) {
            return AppUpdateStatus.UpdateAvailable
        }

        return AppUpdateStatus.NoUpdateNeeded
    }

    suspend fun checkAppVersion(forceRefresh: Boolean = false): AppUpdateStatus {
        val installedVersion = prefDataStoreRepository.getInstalledAppVersion().first()
        var apiAppVersions = prefDataStoreRepository.getCachedAppVersions().first()

        // A null result, from a missing installed version or an empty cache, skips this early
        // return and falls through to the network call.
        compareVersions(installedVersion, apiAppVersions)?.also {
            // if the installed version is below the minimum required, don't bother refreshing, just return
            // else, if forced, make a network call to double-check whether the cache was outdated
            if (it == AppUpdateStatus.UpdateRequired || !forceRefresh) {
                return it
            }
        }

        val apiResponse = appVersionApiClient.getAppVersions()

        if (apiResponse is ApiResponse.Success) {
            apiAppVersions = apiResponse.data
            prefDataStoreRepository.setCachedAppVersion(apiResponse.data)
        }

        if (apiResponse is ApiResponse.Failure.Error) {
            val err = ErrorResponseMapper.map(apiResponse)
            Timber.w("Failed to fetch app version information due to a network error")
        }

        if (apiResponse is ApiResponse.Failure.Exception) {
            Timber.w("Failed to fetch app version information due to an exception")
        }

        // If the fetch failed, the cached thresholds are reused; with none at all, the result
        // defaults to NoUpdateNeeded.
        return compareVersions(installedVersion, apiAppVersions) ?: AppUpdateStatus.NoUpdateNeeded
    }
}
