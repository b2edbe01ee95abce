/*
 * Defines the Room row for one vehicle in the vehicle table, keyed by vmsReference. Only the key,
 * nickname and peripheralAddress are required, while VehicleDao.updateFromAPI later overwrites the
 * optional details by matching column names.
 */
package com.dorrilin.commonandroid.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "vehicle"
)
/**
 * lastConnectedAt defaults to the time the object is constructed, in milliseconds. A new Vehicle
 * therefore sorts first in the DAO's lastConnectedAt DESC queries unless a value is passed.
 */
data class Vehicle(
    @PrimaryKey @ColumnInfo(name = "vmsReference") val vmsReference: String,

    @ColumnInfo(name = "nickname") val nickname: String,

    @ColumnInfo(name = "peripheralAddress") val peripheralAddress: String,

    @ColumnInfo(name = "riderApiId") val riderAPIId: UUID? = null,

    @ColumnInfo(name = "colour") val colour: String? = null,

    @ColumnInfo(name = "licencePlate") val licencePlate: String? = null,

    @ColumnInfo(name = "modelName") val modelName: String? = null,

    @ColumnInfo(name = "vehicleOwnershipStatus")
    val vehicleOwnershipStatus: VehicleOwnershipStatus? = null,

    @ColumnInfo(name = "vin") val vin: String? = null,

    @ColumnInfo(name = "year") val year: Int? = null,

    @ColumnInfo(name = "owner") val owner: String? = null,

    @ColumnInfo(name = "lastConnectedAt") val lastConnectedAt: Long? = System.currentTimeMillis()
)
