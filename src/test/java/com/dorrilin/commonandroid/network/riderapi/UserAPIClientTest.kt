package com.dorrilin.commonandroid.network.riderapi

import com.dorrilin.commonandroid.StandIn
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserAPIClientTest {
    private val module = StandIn.module
    private val retrofit = StandIn.riderRetrofit("rider-leaving")

    @Test
    fun deletingTheAccountReleasesItsVehicles() = runBlocking {
        val riderApi = module.provideRiderApiClient(module.provideRiderAPIService(retrofit))
        val vehicle = StandIn.services.vehicles.getValue("UB-10A2C").apply { owner = null }
        assertTrue(riderApi.updateVehicleOwnership(vehicle.id) is ApiResponse.Success)
        assertEquals("rider-leaving", vehicle.owner)

        assertTrue(module.provideUserApiClient(module.provideUserAPIService(retrofit)).deleteUser() is ApiResponse.Success)
        assertNull(vehicle.owner)
        assertEquals(401, (riderApi.getVehicleDetails("UB-10A2C") as ApiResponse.Failure.Error).statusCode.code)
    }
}
