/*
 * Converts FirmwareInfoResponse to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per field type from Moshi, and both directions reuse them. fromJson reads keys in any
 * order, matches each against a fixed name table and passes the value to its delegate. It builds
 * the object only after the closing brace, once every field has been seen. toJson writes all nine
 * fields back in one fixed order under their JSON names.
 */
package com.dorrilin.commonandroid.network.firmwareapi.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirmwareInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirmwareInfoResponse>() {
  /**
   * A key's position in this list is the index selectName returns, so the when branches below
   * depend on this order; for example, flavour is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("component", "filename",
      "flavour", "isLatestVersion", "md5", "status", "updatedTime", "url", "version")

  private val componentAdapter: JsonAdapter<Component> = moshi.adapter(Component::class.java,
      emptySet(), "component")

  /**
   * This one String delegate serves five fields: filename, md5, updatedTime, url and version.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filename")

  private val flavorAdapter: JsonAdapter<Flavor> = moshi.adapter(Flavor::class.java, emptySet(),
      "flavor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLatestVersion")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(),
      "status")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FirmwareInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): FirmwareInfoResponse {
    // Each local starts as null, which lets a key that never appeared be told apart from one that
    // did. If a key appears twice, the later value overwrites the earlier one.
    var component: Component? = null
    var filename: String? = null
    var flavor: Flavor? = null
    var isLatestVersion: Boolean? = null
    var md5: String? = null
    var status: Status? = null
    var updatedTime: String? = null
    var url: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the key is not in the table.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming both the Kotlin property and the JSON key,
        // instead of surfacing later as a missing property.
        0 -> component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component",
            "component", reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        // The property is named flavor but the JSON key is flavour, so the error reports both
        // names.
        2 -> flavor = flavorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flavor",
            "flavour", reader)
        3 -> isLatestVersion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isLatestVersion", "isLatestVersion", reader)
        4 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
        5 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        6 -> updatedTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedTime",
            "updatedTime", reader)
        7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        8 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next key, so extra fields from the
          // server are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared throws missingProperty, because there are no defaults. For
    // example, an object without md5 fails as a whole.
    return FirmwareInfoResponse(
        component = component ?: throw Util.missingProperty("component", "component", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        flavor = flavor ?: throw Util.missingProperty("flavor", "flavour", reader),
        isLatestVersion = isLatestVersion ?: throw Util.missingProperty("isLatestVersion",
            "isLatestVersion", reader),
        md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        updatedTime = updatedTime ?: throw Util.missingProperty("updatedTime", "updatedTime",
            reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * A null value throws; to write nulls, wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: FirmwareInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out under their JSON names, so flavor is written as flavour, which lets the output
    // be read back by fromJson.
    writer.beginObject()
    writer.name("component")
    componentAdapter.toJson(writer, value_.component)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("flavour")
    flavorAdapter.toJson(writer, value_.flavor)
    writer.name("isLatestVersion")
    booleanAdapter.toJson(writer, value_.isLatestVersion)
    writer.name("md5")
    stringAdapter.toJson(writer, value_.md5)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("updatedTime")
    stringAdapter.toJson(writer, value_.updatedTime)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
