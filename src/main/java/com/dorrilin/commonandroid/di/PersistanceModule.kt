/*
 * Provides the storage layer: a shared preferences DataStore repository, the database from
 * AppDatabase.getDatabase, and the VehicleDao taken from that database.
 */
package com.dorrilin.commonandroid.di

import android.content.Context
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.commonandroid.persistence.VehicleDao
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class PersistanceModule {

    @Singleton
    @Provides
    fun providePreferenceDataStoreRepository(@ApplicationContext context: Context): PrefDataStoreRepository {
        return PrefDataStoreRepository(context)
    }

    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }


    @Singleton
    @Provides
    fun provideVehicleDao(database: AppDatabase): VehicleDao {
        // The DAO is drawn from the injected singleton AppDatabase, so every consumer shares the
        // one database instance.
        return database.vehicleDao()
    }

}
