/*
 * Holds vehicle details keyed by JSON names. The generated adapter requires every field except
 * licencePlate and nickname to be present and non-null, with year read as an Int.
 */
package com.dorrilin.commonandroid.network.riderapi.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleDetailsResponse(
    @Json(name = "colour") val colour: String,
    @Json(name = "id") val id: String,
    @Json(name = "licencePlate") val licencePlate: String?,
    @Json(name = "modelName") val modelName: String,
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "vehicleOwnershipStatus") val vehicleOwnershipStatus: String,
    @Json(name = "vin") val vin: String,
    @Json(name = "year") val year: Int
)
