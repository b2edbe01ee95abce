/*
 * Checks the preference repository's defaults, that values it sets are read back by a new
 * PrefDataStoreRepository on the same data store, and how first-launch detection records the
 * installed app version. The data store is cleared before each test so values written elsewhere do
 * not appear as defaults.
 */
package com.dorrilin.commonandroid.prefdatastore

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefDataStoreRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = PersistanceModule().providePreferenceDataStoreRepository(context)

    @Before
    fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test
    fun settingsHaveDefaultsAndAreKept() = runBlocking {
        // Set before the reads, since the units default is asserted with a US locale.
        Locale.setDefault(Locale.US)
        assertTrue(repository.autoConnectSetting.first())
        assertEquals(Constants.AppUnits.Imperial, repository.getAppUnits().first())
        // The scan timeout defaults to 60 seconds and is read as a Long.
        assertEquals(60L, repository.getScanTimeoutSeconds().first())
        // Europe comes back when no firmware country is stored.
        assertEquals(Constants.FirmwareFlavour.Europe, repository.firmwareCountry.first())
        assertFalse(repository.startupPermissionsRequestedSetting.first())

        repository.setAutoConnectSetting(false)
        repository.setAppUnits(Constants.AppUnits.Metric)
        repository.setScanTimeoutSeconds(30)
        repository.setFirmwareCountry(Constants.FirmwareFlavour.Canada)
        repository.setStartupPermissionsRequestedSetting(true)

        // A new instance on the same context, so the assertions below show the values were written
        // to the data store rather than held by the first instance.
        val again = PrefDataStoreRepository(context)
        assertFalse(again.autoConnectSetting.first())
        assertEquals(Constants.AppUnits.Metric, again.getAppUnits().first())
        assertEquals(30L, again.getScanTimeoutSeconds().first())
        assertEquals(Constants.FirmwareFlavour.Canada, again.firmwareCountry.first())
        assertTrue(again.startupPermissionsRequestedSetting.first())
    }

    @Test
    fun firstLaunchRecordsTheInstalledVersion() = runBlocking {
        // Null before any launch has been recorded.
        assertEquals(null, repository.getInstalledAppVersion().first())
        // The first call with a version returns true and stores it; a second call with the same
        // version returns false.
        assertTrue(repository.isFirstLaunch("2.0.2.1011").first())
        assertFalse(repository.isFirstLaunch("2.0.2.1011").first())
        assertEquals("2.0.2.1011", repository.getInstalledAppVersion().first())
    }
}
