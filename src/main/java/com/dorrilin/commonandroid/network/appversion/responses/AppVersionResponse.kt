/*
 * Holds the three version strings from the version JSON. All are non-null, so a missing or null
 * field makes parsing fail.
 */
package com.dorrilin.commonandroid.network.appversion.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
	@Json(name = "current_version")
	val currentVersion: String,
	@Json(name = "notify_version")
	val notifyVersion: String,
	@Json(name = "minimum_version")
	val minimumVersion: String,
)
