/*
 * Reads and writes ErrorResponse as JSON with Moshi, delegating each field to a single nullable
 * string adapter. While reading, fromJson tracks in a bit mask which of the three keys appeared.
 * It calls the constructor directly only when all three did, and otherwise uses Kotlin's
 * default-arguments constructor through reflection. toJson writes all three names in a fixed
 * order.
 */
package com.dorrilin.commonandroid.network.riderapi.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  /**
   * selectName returns the position in this list, so the order must match the 0, 1 and 2 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "resourceIdentifier",
      "stackTrace")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * The reflected constructor is looked up on the first fallback and reused afterward; concurrent
   * first calls may each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

  public override fun fromJson(reader: JsonReader): ErrorResponse {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    // All bits start set, meaning every parameter is taken as absent; each key that is read clears
    // its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 (message). A repeated key overwrites the value and clears the same bit
          // again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 0 to 2 are all cleared, that is, all three keys were read, even those
    // with a JSON null value.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters default value
      return ErrorResponse(
        message = result0,
        resourceIdentifier = result1,
        stackTrace = result2
      )
    }
    // Reflection fallback for default values.
    val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
        ErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The set bits tell the synthetic constructor which parameters fall back to their defaults.
    // For example, with only "message" read, mask0 is 0xfffffffe, so resourceIdentifier and
    // stackTrace become null.
    return localConstructor.newInstance(result0,
        result1,
        result2,
        mask0,
        null)
  }

  /**
   * Throws on a null value; individual null fields are passed to the nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("resourceIdentifier")
    nullableStringAdapter.toJson(writer, value_.resourceIdentifier)
    writer.name("stackTrace")
    nullableStringAdapter.toJson(writer, value_.stackTrace)
    writer.endObject()
  }
}
