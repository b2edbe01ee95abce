/*
 * Holds one firmware record from the firmware list endpoint, and every field is non-null. The
 * Kotlin property flavor is read from the JSON key flavour. The component, flavor and status
 * values are decoded as enums, so the JSON text must match a constant name.
 */
package com.dorrilin.commonandroid.network.firmwareapi.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmwareInfoResponse(
    @field:Json(name = "component")
    val component: Component,
    @field:Json(name = "filename")
    val filename: String,
    @field:Json(name = "flavour")
    val flavor: Flavor,
    @field:Json(name = "isLatestVersion")
    val isLatestVersion: Boolean,
    @field:Json(name = "md5")
    val md5: String,
    @field:Json(name = "status")
    val status: Status,
    @field:Json(name = "updatedTime")
    val updatedTime: String,
    @field:Json(name = "url")
    val url: String,
    @field:Json(name = "version")
    val version: String
)
