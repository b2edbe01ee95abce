package com.dorrilin.bleandroid.models

import java.net.URLDecoder
import java.net.URLEncoder

private const val charset = "UTF-8"

private const val separator = "&"

/**
 * Data class to hold a (subset of) data for discovered devices, with
 * [serialise] and [deserialise] functions provided.
 */
data class DiscoveredDeviceData(
    val vmsReference: String?,
    val nickname: String?,

    val rssi: Int = 0,

    val address: String,
) {
    /**
     * Serialise this object into a URL-encoded string, with the fields
     * joined by [separator].
     */
    fun serialise(): String {
        // Encoding turns "&" into "%26" (e.g. "A&B" becomes "A%26B"), so the separator never
        // appears inside a field.
        fun String?.urlEncoded(): String = URLEncoder.encode(this ?: "", charset)

        // Field order must match the indices that deserialise reads.
        return listOf(
            vmsReference.urlEncoded(),
            nickname.urlEncoded(),
            rssi.toString(),
            address.urlEncoded(),
        ).joinToString(separator)
    }

    companion object {
        /** Deserialise the object from the string. Will return null if the string is in an invalid format. */
        fun deserialise(serialStr: String): DiscoveredDeviceData? {
            val parts = serialStr.split(separator)
            // Any field count other than four means the string was not produced by serialise.
            if (parts.size != 4) return null

            // A non-numeric rssi falls back to 0 rather than rejecting the whole string.
            return DiscoveredDeviceData(
                vmsReference = URLDecoder.decode(parts[0], charset),
                nickname = URLDecoder.decode(parts[1], charset),
                rssi = parts[2].toIntOrNull() ?: 0,
                address = URLDecoder.decode(parts[3], charset),
            )
        }
    }
}
