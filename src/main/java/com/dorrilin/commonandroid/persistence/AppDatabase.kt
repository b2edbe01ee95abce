/*
 * Builds one shared Room database holding the vehicle table and hands out its DAO. getDatabase
 * creates it on first call and returns the same instance afterwards.
 */
package com.dorrilin.commonandroid.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Vehicle::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun vehicleDao(): VehicleDao

    companion object {
        // For singleton instantiation
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(appContext: Context): AppDatabase {
            // The volatile read skips the lock once the database is built, and the second null
            // check inside synchronized stops two racing threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(appContext).also { instance = it }
            }
        }

        /**
         * The database file is named after the app's package name, and a version change without a
         * migration drops and recreates the tables, losing stored vehicles.
         */
        private fun buildDatabase(appContext: Context) =
            Room.databaseBuilder(
                appContext,
                AppDatabase::class.java,
                appContext.applicationContext.packageName
            ).fallbackToDestructiveMigration().build()
    }
}
