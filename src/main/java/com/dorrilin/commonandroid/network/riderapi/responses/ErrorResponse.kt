/*
 * Holds an error body read from JSON; each of its three text fields may be absent and then stays
 * null.
 */
package com.dorrilin.commonandroid.network.riderapi.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "resourceIdentifier") val resourceIdentifier: String? = null,
    @Json(name = "stackTrace") val stackTrace: String? = null
)
