/*
 * Converts VmsInteractionRequest to and from a JSON object. When reading, fromJson matches each
 * key against a fixed name table, stores known values by index, skips unknown keys, and builds the
 * object only if both fields were seen. When writing, toJson emits both fields in a fixed order. A
 * single String adapter serves both fields.
 */
package com.dorrilin.commonandroid.network.riderapi.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VmsInteractionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VmsInteractionRequest>() {
    /**
     * Positions here must match the when branches in fromJson: 0 is interactionDateTime and 1 is
     * vmsReference. Reordering the names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interactionDateTime",
            "vmsReference")

    /**
     * This one adapter is shared by both fields, although it is requested under the first field's
     * name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "interactionDateTime")

    override fun toString(): String = "GeneratedJsonAdapter(VmsInteractionRequest)"

    override fun fromJson(reader: JsonReader): VmsInteractionRequest {
        var interactionDateTime: String? = null
        var vmsReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent key is caught only after
                // the loop. A repeated key keeps its last value.
                0 -> interactionDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interactionDateTime", "interactionDateTime", reader)
                1 -> vmsReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vmsReference", "vmsReference", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"vmsReference":"R1"} ends the loop with interactionDateTime still null, so
        // missingProperty throws before any object is built.
        return VmsInteractionRequest(
            interactionDateTime = interactionDateTime ?: throw Util.missingProperty("interactionDateTime", "interactionDateTime", reader),
            vmsReference = vmsReference ?: throw Util.missingProperty("vmsReference", "vmsReference", reader)
        )
    }

    /**
     * Both properties are non-null strings, so both keys are always written, in the same order as
     * the name table.
     */
    override fun toJson(writer: JsonWriter, value_: VmsInteractionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interactionDateTime")
        stringAdapter.toJson(writer, value_.interactionDateTime)
        writer.name("vmsReference")
        stringAdapter.toJson(writer, value_.vmsReference)
        writer.endObject()
    }
}
