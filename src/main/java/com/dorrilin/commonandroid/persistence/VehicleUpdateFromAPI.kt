/*
 * Carries the column values for VehicleDao.updateFromAPI's partial update. vmsReference selects
 * the row, and riderAPIId is written to the riderApiId column through its ColumnInfo name.
 */
package com.dorrilin.commonandroid.persistence

import androidx.room.ColumnInfo
import java.util.UUID

data class VehicleUpdateFromAPI(
    val vmsReference: String,
    @ColumnInfo(name = "riderApiId") val riderAPIId: UUID,
    val colour: String,
    val licencePlate: String?,
    val modelName: String,
    val nickname: String?,
    val vehicleOwnershipStatus: String,
    val vin: String,
    val year: Int,
    val owner: String?
)
