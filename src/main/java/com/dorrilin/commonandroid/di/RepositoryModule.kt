/*
 * Binds repositories built from Context, the vehicle DAO, the rider API client, authentication
 * state and the BLE ConnectedVehicleProvider. None of these bindings is scoped, so Dagger calls
 * the factory method again for every injection site and each one receives its own instance. The
 * collaborators they take, such as RiderAPIClient and AuthenticationRepository, are singletons
 * from the other modules.
 */
package com.dorrilin.commonandroid.di

import android.content.Context
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.commonandroid.network.riderapi.RiderAPIClient
import com.dorrilin.commonandroid.persistence.VehicleDao
import com.dorrilin.commonandroid.repository.AuthenticationRepository
import com.dorrilin.commonandroid.repository.LogFileRepository
import com.dorrilin.commonandroid.repository.VehicleRepository
import com.dorrilin.commonandroid.repository.faultcode.FaultCodeRepository
import com.dorrilin.commonandroid.repository.firmware.FirmwareUpdater
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class RepositoryModule {

    @Provides
    fun provideLogFileRepository(@ApplicationContext context: Context): LogFileRepository =
        LogFileRepository(context)

    @Provides
    fun provideVehicleRepository(
        vehicleDao: VehicleDao,
        riderAPIClient: RiderAPIClient,
        authenticationRepository: AuthenticationRepository,
        connectedVehicleProvider: ConnectedVehicleProvider
    ): VehicleRepository {
        // The arguments are in a different order from the parameters: the constructor takes the
        // API client before the DAO.
        return VehicleRepository(
            riderAPIClient,
            vehicleDao,
            authenticationRepository,
            connectedVehicleProvider
        )
    }

    @Provides
    fun provideFirmwareUpdater(
        @ApplicationContext context: Context,
        connectedVehicleProvider: ConnectedVehicleProvider
    ): FirmwareUpdater {
        return FirmwareUpdater(context, connectedVehicleProvider)
    }

    @Provides
    fun provideFaultCodeRepository(
        @ApplicationContext context: Context,
    ): FaultCodeRepository {
        return FaultCodeRepository(context)
    }

}
