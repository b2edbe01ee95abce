/*
 * Reads and writes the app's settings in a single Preferences DataStore file. Each setter hands a
 * small edit object to DataStore.edit, which applies it in one transaction. Each getter returns a
 * Flow that emits again whenever the stored preferences change. Auto-connect and units are mapped
 * here from a shared flow in which IO errors read as empty preferences. The other getters pass the
 * raw data, with their own catch handlers, to separate flow classes.
 */
package com.dorrilin.commonandroid.prefdatastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.network.appversion.responses.AppVersionResponse
import com.dorrilin.commonandroid.utils.isMetric
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * File name of the DataStore; changing it opens a new, empty file, so values saved under the old
 * name are no longer read.
 */
private const val PREFERENCES_DATA = "preferences_data"

class PrefDataStoreRepository(val context: Context) : IPrefDataStore {

    companion object {
        /**
         * The delegate keeps one DataStore per process for this file name, so every repository
         * instance shares it; the library does not allow two active DataStores on one file.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(PREFERENCES_DATA)
    }

    /**
     * A getter rather than a stored field, but the delegate hands back the same instance on every
     * read.
     */
    private val dataStore get() = context.dataStore

    // IO failures read as empty preferences, so the defaults apply.
    private val data: Flow<Preferences>
        get() = dataStore.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }

    override suspend fun setStartupPermissionsRequestedSetting(enabled: Boolean) {
        dataStore.edit(SetStartupPermissionsRequestedEdit(enabled))
    }

    override val startupPermissionsRequestedSetting: Flow<Boolean>
        get() = StartupPermissionsRequestedSettingFlow(dataStore.data.catch { catchStartupPermissionsRequestedSettingIoError(it) })

    override suspend fun setAutoConnectSetting(enabled: Boolean) {
        dataStore.edit(SetAutoConnectEdit(enabled))
    }

    override val autoConnectSetting: Flow<Boolean>
        get() = data.map { it[PreferenceKeys.AUTO_CONNECT] ?: Constants.AUTO_CONNECT_DEFAULT }

    override val firmwareCountry: Flow<Constants.FirmwareFlavour>
        get() = FirmwareCountryFlow(dataStore.data.catch { firmwareCountryErrorHandler(it) })

    override suspend fun setFirmwareCountry(firmwareFlavour: Constants.FirmwareFlavour) {
        dataStore.edit(SetFirmwareCountryEdit(firmwareFlavour))
    }

    override suspend fun setScanTimeoutSeconds(seconds: Long) {
        dataStore.edit(SetScanTimeoutSecondsEdit(seconds))
    }

    override fun getScanTimeoutSeconds(): Flow<Long> =
        ScanTimeoutSecondsFlow(dataStore.data.catch { catchScanTimeoutSecondsIoError(it) })

    /**
     * An explicit choice saved here overrides the locale fallback used by getAppUnits whenever no
     * value is stored.
     */
    override suspend fun setAppUnits(appUnits: Constants.AppUnits) {
        dataStore.edit(SetAppUnitsEdit(appUnits))
    }

    // Stored as an ordinal; with none stored, the phone's locale picks the units.
    override fun getAppUnits(): Flow<Constants.AppUnits> = data.map { preferences ->
        preferences[PreferenceKeys.APP_UNITS]?.let { Constants.AppUnits.values()[it] }
            ?: if (Locale.getDefault().isMetric()) Constants.AppUnits.Metric else Constants.AppUnits.Imperial
    }

    /**
     * Passes this repository along with the data flow, so the flow class can call the repository's
     * other members.
     */
    override fun isFirstLaunch(currentVersion: String): Flow<Boolean> =
        FirstLaunchFlow(dataStore.data.catch { catchFirstLaunchIoError(it) }, this, currentVersion)

    override fun getInstalledAppVersion(): Flow<String?> =
        InstalledAppVersionFlow(dataStore.data.catch { installedAppVersionErrorHandler(it) })

    override suspend fun setCachedAppVersion(appVersions: AppVersionResponse) {
        dataStore.edit(SetCachedAppVersionEdit(appVersions))
    }

    override fun getCachedAppVersions(): Flow<AppVersionResponse?> =
        CachedAppVersionsFlow(dataStore.data.catch { cachedAppVersionsErrorHandler(it) })
}
