/*
 * Checks against StandIn.services that deleting the signed-in rider's account releases the
 * vehicles that rider owns. The test first claims a vehicle through the rider API client. It then
 * deletes the user through the client built from StandIn.module and checks that the owner is
 * cleared and that calls with the same sign-in are refused.
 */
package com.dorrilin.commonandroid.network.riderapi

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.commonandroid.StandIn
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAPIClientTest {
    private val auth = StandIn.signedIn(ApplicationProvider.getApplicationContext(), "rider-leaving")

    @Test
    fun deletingTheAccountReleasesItsVehicles() = runBlocking {
        val riderApi = StandIn.riderApiClient(auth)
        // The owner is cleared first, so the claim below is what sets it.
        val vehicle = StandIn.services.vehicles.getValue("UB-10A2C").apply { owner = null }
        // The claim makes the signed-in rider the owner, as the next assertion checks.
        assertTrue(riderApi.updateVehicleOwnership(vehicle.id) is ApiResponse.Success)
        assertEquals("rider-leaving", vehicle.owner)

        val module = StandIn.module
        assertTrue(module.provideUserApiClient(module.provideUserAPIService(StandIn.riderRetrofit(auth))).deleteUser() is ApiResponse.Success)
        assertNull(vehicle.owner)
        // A call made with the same sign-in after deletion now fails with 401.
        assertEquals(401, (riderApi.getVehicleDetails("UB-10A2C") as ApiResponse.Failure.Error).statusCode.code)
    }
}
