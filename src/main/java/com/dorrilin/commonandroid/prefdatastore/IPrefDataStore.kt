/*
 * Declares a preferences store contract in which every write is a suspending call and every read
 * is a Flow, so callers can collect values over time instead of reading them once.
 */
package com.dorrilin.commonandroid.prefdatastore

import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse
import kotlinx.coroutines.flow.Flow

interface IPrefDataStore {
    suspend fun setStartupPermissionsRequestedSetting(enabled: Boolean)
    val startupPermissionsRequestedSetting: Flow<Boolean>
    suspend fun setAutoConnectSetting(enabled: Boolean)
    val autoConnectSetting: Flow<Boolean>
    val firmwareCountry: Flow<Constants.FirmwareFlavour>
    suspend fun setFirmwareCountry(firmwareFlavour: Constants.FirmwareFlavour)
    suspend fun setScanTimeoutSeconds(seconds: Long)
    fun getScanTimeoutSeconds(): Flow<Long>
    suspend fun setAppUnits(appUnits: Constants.AppUnits)
    fun getAppUnits(): Flow<Constants.AppUnits>
    /**
     * Unlike the other reads, this depends on a caller-supplied version string, so each call
     * yields its own Flow.
     */
    fun isFirstLaunch(currentVersion: String): Flow<Boolean>
    fun getInstalledAppVersion(): Flow<String?>
    suspend fun setCachedAppVersion(appVersions: AppVersionResponse)
    fun getCachedAppVersions(): Flow<AppVersionResponse?>
}
