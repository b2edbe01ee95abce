/*
 * Converts AppVersionResponse to and from JSON with Moshi's streaming reader and writer, mapping
 * the snake_case keys to the three properties. fromJson fills nullable locals while walking the
 * object, then checks that each is set before building the result, so key order doesn't matter.
 * toJson writes the same three keys in a fixed order. One shared String adapter reads and writes
 * every value.
 */
package com.dorrilin.commonandroid.network.appversion.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AppVersionResponse>() {
    /**
     * The positions here fix the indices that selectName returns: 0, 1 and 2, in this order,
     * matched by the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_version",
        "notify_version", "minimum_version")
    /**
     * Resolved once at construction and reused for all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currentVersion")

    public override fun toString(): String {
        val string: String = 40.let(::StringBuilder).append("GeneratedJsonAdapter(AppVersionResponse)").toString()
		return string
    }

    override fun fromJson(reader: JsonReader): AppVersionResponse {
        var currentVersion: String? = null
        var notifyVersion: String? = null
        var minimumVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws unexpectedNull at once. A repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    currentVersion = stringAdapter.fromJson(reader)
                    if (currentVersion == null) {
                        throw Util.unexpectedNull("currentVersion", "current_version", reader)
                    }
                }
                1 -> {
                    notifyVersion = stringAdapter.fromJson(reader)
                    if (notifyVersion == null) {
                        throw Util.unexpectedNull("notifyVersion", "notify_version", reader)
                    }
                }
                2 -> {
                    minimumVersion = stringAdapter.fromJson(reader)
                    if (minimumVersion == null) {
                        throw Util.unexpectedNull("minimumVersion", "minimum_version", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so its name and value are skipped
                    // and extra fields in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
		// A key that never appears leaves its local null. For example, JSON lacking
		// minimum_version passes the loop but throws missingProperty here.
		if (currentVersion == null) {
            throw Util.missingProperty("currentVersion", "current_version", reader)
		}
		if (notifyVersion == null) {
			throw Util.missingProperty("notifyVersion", "notify_version", reader)
		}
		if (minimumVersion == null) {
			throw Util.missingProperty("minimumVersion", "minimum_version", reader)
		}
        return AppVersionResponse(currentVersion,
				notifyVersion,
				minimumVersion)
    }

    override fun toJson(writer: JsonWriter, value_: AppVersionResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
        writer.beginObject()
        writer.name("current_version")
        stringAdapter.toJson(writer, value_.currentVersion)
        writer.name("notify_version")
        stringAdapter.toJson(writer, value_.notifyVersion)
		writer.name("minimum_version")
		stringAdapter.toJson(writer, value_.minimumVersion)
        writer.endObject()
    }
}
