/*
 * Declares Room queries over the vehicle table, where the Flow reads re-emit whenever the table
 * changes and the writes are suspend functions. updateVehicle chains insert and update into an
 * upsert by vmsReference.
 */
package com.dorrilin.commonandroid.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface VehicleDao {
    /**
     * Most recently connected vehicle, or null when the table is empty.
     */
    @Query("SELECT * from vehicle ORDER BY lastConnectedAt DESC LIMIT 1")
    fun getSingleVehicle(): Flow<Vehicle?>

    /**
     * With IGNORE, a duplicate vmsReference returns -1 instead of throwing, and updateVehicle
     * relies on that value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vehicle: Vehicle): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(vehicle: Vehicle)

    @Query("SELECT * from vehicle WHERE peripheralAddress = :macAddress")
    fun getVehicleByMacAddress(macAddress: String): Flow<Vehicle?>

    @Query("SELECT COUNT(*) from vehicle")
    fun getVehicleCount(): Flow<Int>

    @Query("SELECT * from vehicle ORDER BY lastConnectedAt DESC")
    fun getPreviouslyConnectedVehicles(): Flow<List<Vehicle>>

    @Query("DELETE from vehicle WHERE vmsReference = :vmsReference")
    suspend fun deleteVehicle(vmsReference: String)

    @Query("DELETE from vehicle")
    suspend fun deleteAllVehicles()

    @Transaction
    @Query("SELECT * from vehicle WHERE vmsReference = :vmsReference")
    fun getVehicleByVMSReference(vmsReference: String): Flow<Vehicle?>

    /**
     * Matches the row by vmsReference and writes only the columns named in VehicleUpdateFromAPI,
     * leaving peripheralAddress and lastConnectedAt untouched.
     */
    @Update(entity = Vehicle::class)
    suspend fun updateFromAPI(vehicleUpdateFromAPI: VehicleUpdateFromAPI)

    suspend fun updateVehicle(vehicle: Vehicle) {
        val oldVehicleId = insert(vehicle)
        if (oldVehicleId == -1L) {
            // vehicle already exists
            update(vehicle)
        }
    }
}
