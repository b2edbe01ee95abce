/*
 * Hilt module, installed in the singleton component, that supplies one shared
 * ConnectedVehicleProvider and one BleComms for the whole app. The provider is created once, then
 * handed out again as IVehicleInterfaceProvider and passed into BleComms with the application
 * context, so all three bindings refer to the same provider object.
 */
package com.dorrilin.bleandroid.di

import android.content.Context
import com.dorrilin.bleandroid.repository.BleComms
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IVehicleInterfaceProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BleCommsModule {

    @Provides
    @Singleton
    fun provideConnectedVehicleProvider(): ConnectedVehicleProvider {
        return ConnectedVehicleProvider()
    }

    @Provides
    @Singleton
    fun provideVehicleInterfaceProvider(connectedVehicleProvider: ConnectedVehicleProvider): IVehicleInterfaceProvider {
        // Returns the existing singleton rather than a new one, so interface users and BleComms
        // work with one instance.
        return connectedVehicleProvider
    }

    @Provides
    @Singleton
    fun provideBleComms(
        @ApplicationContext appContext: Context,
        connectedVehicleProvider: ConnectedVehicleProvider
    ): BleComms {
        return BleComms(appContext, connectedVehicleProvider)
    }
}
