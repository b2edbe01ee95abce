/*
 * Body of the VmsVerification call, pairing a vin with a VMS reference.
 */
package com.dorrilin.commonandroid.network.riderapi.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmsVerificationRequest(
    @Json(name = "vin")
    val vin: String,
    @Json(name = "vmsReference")
    val vmsReference: String
)
