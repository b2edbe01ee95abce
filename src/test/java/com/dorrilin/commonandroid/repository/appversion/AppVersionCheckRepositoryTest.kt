package com.dorrilin.commonandroid.repository.appversion

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionCheckRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PersistanceModule().providePreferenceDataStoreRepository(context)
    private val repository = AppVersionCheckRepository(prefs, StandIn.appVersionApiClient)
    private val services = StandIn.services

    @Before
    fun installed() = runBlocking<Unit> {
        context.dataStore.edit { it.clear() }
        prefs.isFirstLaunch("2.0.2.1011").first()
    }

    @After
    fun onlineAndCurrent() {
        services.offline = false
        // These versions are shared with other tests, so they go back to values matching the
        // installed version.
        services.notifyVersion = "2.0.2"
        services.minimumVersion = "2.0.0"
    }

    @Test
    fun versionsAreFetchedCachedAndRefreshed() = runBlocking {
        services.notifyVersion = "2.0.5"
        services.minimumVersion = "2.0.0"
        // Notify 2.0.5 is above the installed 2.0.2, and the minimum 2.0.0 is not, so an update is
        // offered but not required.
        assertEquals(AppUpdateStatus.UpdateAvailable, repository.checkAppVersion())

        // The cached answer stands for an hour unless a refresh is forced.
        services.minimumVersion = "2.1.0"
        assertEquals(AppUpdateStatus.UpdateAvailable, repository.checkAppVersion())
        assertEquals(AppUpdateStatus.UpdateRequired, repository.checkAppVersion(forceRefresh = true))

        services.notifyVersion = "2.0.2"
        services.minimumVersion = "1.9"
        assertEquals(AppUpdateStatus.UpdateRequired, repository.checkAppVersion(forceRefresh = true))
    }

    @Test
    fun noNetworkNeverBlocksTheApp() = runBlocking {
        // A minimum of 3.0.0 would require an update, but with no answer from the server the check
        // returns NoUpdateNeeded.
        services.minimumVersion = "3.0.0"
        services.offline = true
        assertEquals(AppUpdateStatus.NoUpdateNeeded, repository.checkAppVersion())
    }
}
