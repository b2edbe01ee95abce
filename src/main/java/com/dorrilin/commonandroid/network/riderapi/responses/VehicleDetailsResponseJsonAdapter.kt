/*
 * Reads and writes VehicleDetailsResponse with Moshi, using separate adapters for required
 * strings, nullable strings and the Int year. fromJson gathers values by key into locals and skips
 * unknown names. Once the object closes, it fails on any required field that is missing. toJson
 * writes all eight names in declaration order.
 */
package com.dorrilin.commonandroid.network.riderapi.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VehicleDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleDetailsResponse>() {
  /**
   * Each index here is a branch in fromJson's when, so reordering names requires renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("colour", "id", "licencePlate",
      "modelName", "nickname", "vehicleOwnershipStatus", "vin", "year")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "colour")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "licencePlate")

  /**
   * Uses the primitive int type so that a non-numeric or null year cannot pass as a valid value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "year")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VehicleDetailsResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): VehicleDetailsResponse {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    // Locals stay null until their key is read. A repeated key overwrites the earlier value.
    var result7: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required key whose value is JSON null fails at once with unexpectedNull rather than
          // waiting for the missing-property check.
          result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colour", "colour",
              reader)
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        // Nullable fields accept JSON null and stay null when their key is absent.
        2 -> result2 = nullableStringAdapter.fromJson(reader)
        3 -> {
          result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName",
              "modelName", reader)
        }
        4 -> result4 = nullableStringAdapter.fromJson(reader)
        5 -> {
          result5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "vehicleOwnershipStatus", "vehicleOwnershipStatus", reader)
        }
        6 -> {
          result6 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        }
        7 -> {
          result7 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared fail here with missingProperty, naming the first absent
    // field in this order.
    return VehicleDetailsResponse(
      colour = result0 ?: throw Util.missingProperty("colour", "colour", reader),
      id = result1 ?: throw Util.missingProperty("id", "id", reader),
      licencePlate = result2,
      modelName = result3 ?: throw Util.missingProperty("modelName", "modelName", reader),
      nickname = result4,
      vehicleOwnershipStatus = result5 ?: throw Util.missingProperty("vehicleOwnershipStatus",
          "vehicleOwnershipStatus", reader),
      vin = result6 ?: throw Util.missingProperty("vin", "vin", reader),
      year = result7 ?: throw Util.missingProperty("year", "year", reader)
    )
  }

  /**
   * Throws on a null value; nullable fields are handed to the nullable adapter as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: VehicleDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colour")
    stringAdapter.toJson(writer, value_.colour)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("licencePlate")
    nullableStringAdapter.toJson(writer, value_.licencePlate)
    writer.name("modelName")
    stringAdapter.toJson(writer, value_.modelName)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("vehicleOwnershipStatus")
    stringAdapter.toJson(writer, value_.vehicleOwnershipStatus)
    writer.name("vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("year")
    intAdapter.toJson(writer, value_.year)
    writer.endObject()
  }
}
