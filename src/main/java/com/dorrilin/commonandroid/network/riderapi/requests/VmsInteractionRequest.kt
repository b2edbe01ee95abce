/*
 * Body of the VmsInteractions call. It holds two required strings, sent under the JSON names
 * shown.
 */
package com.dorrilin.commonandroid.network.riderapi.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmsInteractionRequest(
    @Json(name="interactionDateTime")
    val interactionDateTime: String,
    @Json(name="vmsReference")
    val vmsReference: String
)
