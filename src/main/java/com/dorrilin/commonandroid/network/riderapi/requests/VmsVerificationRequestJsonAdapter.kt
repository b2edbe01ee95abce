/*
 * Reads and writes VmsVerificationRequest as a JSON object with the keys vin and vmsReference.
 * fromJson collects values by their index in the name table, ignores unrecognised keys, then
 * requires both fields before building the object. toJson always writes both keys in a fixed
 * order.
 */
package com.dorrilin.commonandroid.network.riderapi.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VmsVerificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VmsVerificationRequest>() {
    /**
     * Index 0 is vin and 1 is vmsReference. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vin", "vmsReference")
    /**
     * Shared by both string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vin")

    override fun toString(): String = "GeneratedJsonAdapter(VmsVerificationRequest)"

    override fun fromJson(reader: JsonReader): VmsVerificationRequest {
        var vin: String? = null
        var vmsReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here, naming the property in the error.
                0 -> vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin",
                "vin", reader)
                1 -> vmsReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vmsReference", "vmsReference", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their variable null. For example, input carrying only
        // vin fails with missingProperty for vmsReference.
        return VmsVerificationRequest(
            vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
            vmsReference = vmsReference ?: throw Util.missingProperty("vmsReference", "vmsReference", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Callers needing that must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: VmsVerificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("vmsReference")
        stringAdapter.toJson(writer, value_.vmsReference)
        writer.endObject()
    }
}
