/*
 * Checks how LocationRepository maps coordinates to firmware regions and how a GPS fix updates the
 * stored firmware country. It also checks how the download repository picks a region from the
 * locale or the mobile network. Fixes and the network operator are set through Robolectric shadows
 * of the location and telephony managers, with permissions granted per test. The preferences
 * repository uses the shared data store, so the second test clears it before reading the default.
 */
package com.dorrilin.commonandroid.repository

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.core.Constants.FirmwareFlavour
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config


@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = PersistanceModule().providePreferenceDataStoreRepository(context)
    private val repository = StandIn.module.provideLocationRepository(context, prefs)

    /**
     * Longitude comes first; elapsedRealtimeNanos is set to now so the fix has a current age.
     */
    private fun at(longitude: Double, latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.longitude = longitude
        this.latitude = latitude
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun regionsComeFromThePolygons() {
        // An eastern longitude of 173 must still resolve to US, so the US polygons are not limited
        // to negative longitudes.
        assertEquals(FirmwareFlavour.US, repository.getFirmwareFlavourByLocation(at(-87.6, 41.9)))
        assertEquals(FirmwareFlavour.US, repository.getFirmwareFlavourByLocation(at(173.0, 52.9)))
        assertEquals(FirmwareFlavour.Canada, repository.getFirmwareFlavourByLocation(at(-79.4, 43.7)))
        assertEquals(FirmwareFlavour.Europe, repository.getFirmwareFlavourByLocation(at(13.4, 52.5)))
        assertEquals(FirmwareFlavour.ANZ, repository.getFirmwareFlavourByLocation(at(151.2, -33.9)))
    }

    @Test
    fun aGpsFixUpdatesTheCachedFlavour() = runBlocking {
        context.dataStore.edit { it.clear() }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // With an empty store and no fix yet, Europe comes back.
        assertEquals(FirmwareFlavour.Europe, repository.getFirmwareFlavour())

        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(at(-79.4, 43.7))
        // Idling the main looper delivers the simulated fix to the registered listener.
        shadowOf(Looper.getMainLooper()).idle()
        // The country is stored asynchronously, so it is polled every 20 ms for up to five
        // seconds.
        withTimeout(5_000) { while (prefs.firmwareCountry.first() != FirmwareFlavour.Canada) delay(20) }
        // The fix cleared the one-shot listener; a worker thread (the firmware list's) registers it again.
        assertEquals(FirmwareFlavour.Canada, withContext(Dispatchers.Default) { repository.getFirmwareFlavour() })
        // The latitude is kept as given, hence a zero delta.
        assertEquals(43.7, repository.getGeocodingLatLong()!!.latitude, 0.0)
    }

    @Test
    fun theFlavourForTheCountryComesFromTheNetworkOrTheLocale() = runBlocking {
        val firmwareDownloadRepository = StandIn.module.provideFirmwareDownloadRepository(context, StandIn.firmwareApiClient)
        Locale.setDefault(Locale.US)
        // Before any permission or fix in this test, with a US locale, the locale decides.
        assertEquals(FirmwareFlavour.US, firmwareDownloadRepository.getFirmwareFlavour("AA:BB:CC:DD:EE:FF", repository.getGeocodingLatLong()))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(at(13.4, 52.5))
        // No geocoder answers here, so the mobile network's country counts.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("26201")
        // The operator code set above must lead to Europe, the same region as the fix.
        assertEquals(FirmwareFlavour.Europe, firmwareDownloadRepository.getFirmwareFlavour("AA:BB:CC:DD:EE:FF", repository.getGeocodingLatLong()))
    }
}
