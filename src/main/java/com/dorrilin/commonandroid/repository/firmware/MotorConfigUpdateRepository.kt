/*
 * Reads a motor configuration XML file from a content URI, turns each SerializableParameter
 * element into an address/value pair, and writes those pairs one by one to the connected vehicle's
 * motor controller while reporting progress. beginFirmwareUpdate opens the stream, hands it to
 * parseUpdateXML, and starts writing only after the whole file has been parsed. Progress comes
 * from a cold flow that runs on the IO dispatcher, so no work starts until it is collected.
 */
package com.dorrilin.commonandroid.repository.firmware

import android.content.Context
import android.net.Uri
import android.util.Xml

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.vehicles.ConnectedVehicleProvider
import com.dorrilin.bleandroid.vehicles.twobytwo.vehicleinterfaces.IMotorController

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import timber.log.Timber

class MotorConfigUpdateRepository(
    private val context: Context,
    private val connectedVehicleProvider: ConnectedVehicleProvider
) : IFirmwareUpdateRepository {
    @Suppress("PrivatePropertyName")
    private val TIMBER_TAG = "MotorConfig"

    /**
     * Constant names must match XML element names exactly, because valueOf is case-sensitive; any
     * other element name becomes a null entry.
     */
    private enum class TagType {
        ArrayOfSerializableParameter,
        SerializableParameter,
        Address,
        Value,
    }

    /**
     * One register write, with both numbers held as 16-bit signed shorts.
     */
    private data class UpdateWord(val address: Short, val value: Short)

    private fun parseUpdateXML(stream: InputStream?): List<UpdateWord> {
        val updateWords = ArrayList<UpdateWord>()
        try {
            val parser = Xml.newPullParser()
            parser.setInput(stream, null)
            // Track the current tag to know what to interpret text as
            val currentTags = ArrayList<TagType?>()
            // Both values last across text events until the closing SerializableParameter uses and
            // clears them; a second Address inside the same parameter overwrites the first.
            var currentAddress: Short? = null
            var currentValue: Short? = null
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val tagType =
                            try {
                                TagType.valueOf(parser.name)
                            } catch (e: IllegalArgumentException) {
                                Timber.tag(TIMBER_TAG)
                                    .w("Encountered unknown tag type: %s", parser.name)
                                null
                            }
                        // Null is pushed for unknown tags so that each END_TAG still pops exactly
                        // one entry and the stack stays in step with the nesting.
                        currentTags.add(tagType)
                    }
                    XmlPullParser.END_TAG -> {
                        val tagType = currentTags.removeLastOrNull()
                        // Unknown tags also land here on close, since null?.name is null and never
                        // equals the element name, so each unknown element logs a warning when it
                        // opens and again when it closes.
                        if (tagType?.name != parser.name) {
                            // This shouldn't happen with valid xml
                            Timber.tag(TIMBER_TAG).w(
                                "Ignoring mismatched tag: %s != %s",
                                tagType?.name,
                                parser.name
                            )
                        } else if (tagType == TagType.SerializableParameter) {
                            // A number that does not fit a Short, such as Value text "70000",
                            // gives null from toShortOrNull, so that parameter is skipped with a
                            // warning.
                            if (currentAddress == null || currentValue == null) {
                                Timber.tag(TIMBER_TAG).w(
                                    "Missing parameter: address=%s, value=%s",
                                    currentAddress,
                                    currentValue
                                )
                            } else {
                                updateWords.add(UpdateWord(currentAddress, currentValue))
                            }
                            currentAddress = null
                            currentValue = null
                        }
                    }
                    XmlPullParser.TEXT -> {
                        when (currentTags.lastOrNull()) {
                            // Only text whose innermost open tag is Address or Value counts;
                            // surrounding whitespace makes toShortOrNull return null.
                            TagType.Address -> currentAddress = parser.text.toShortOrNull()
                            TagType.Value -> currentValue = parser.text.toShortOrNull()
                            else -> {
                                // We don't care about anything else now
                            }
                        }
                    }
                    else -> {
                        // We don't care about other events
                    }
                }
                // The parser advances at the end of the loop, so the first pass sees
                // START_DOCUMENT, which the else branch ignores.
                parser.next()
            }
        } catch (e: XmlPullParserException) {
            Timber.tag(TIMBER_TAG).e(e)
            // Words parsed before the error are dropped, and the update fails before writing any.
            throw FirmwareUpdateFailedException("Motor config file is not valid XML")
        }
        return updateWords
    }

    override fun beginFirmwareUpdate(
        uri: Uri,
        componentType: ComponentType
    ): Flow<FirmwareUpgradeProgress> =
        flow {
                // An initial default progress value is emitted before the controller lookup or
                // parsing, so collectors get feedback even if those steps fail.
                var updateProgress = FirmwareUpgradeProgress()
                emit(updateProgress)

                val motorController =
                    connectedVehicleProvider.getVehicleInterface(IMotorController::class.java)
                        ?: throw FirmwareUpdateFailedException("No connected vehicle has a motor controller")
                val inputStream = context.contentResolver.openInputStream(uri)

                // use closes the stream even when parsing throws.
                val updateWords = inputStream.use { parseUpdateXML(it) }
                Timber.tag(TIMBER_TAG).d("updateWords: %d items", updateWords.size)

                for ((itemIndex, updateWord) in updateWords.withIndex()) {
                    var wordWritten = false
                    // Retries the same word until a write reports true, with no retry limit.
                    while (!wordWritten) {
                        val writeMotorMapFlow =
                            motorController.writeMotorMap(
                                componentType,
                                updateWord.address,
                                updateWord.value
                            )
                        // Only the first emission of the write flow is awaited; a null result
                        // counts as a failure and the same word is sent again.
                        wordWritten = writeMotorMapFlow.first() ?: false
                        if (!wordWritten) {
                            Timber.tag(TIMBER_TAG).e(
                                "Failed to write %s to %s. Retrying",
                                updateWord.value,
                                updateWord.address
                            )
                        }
                    }

                    updateProgress =
                        updateProgress.copy(
                            progressPercentage = (itemIndex * 100) / updateWords.size,
                            status = FirmwareUpdateStatus.UPLOADING
                        )
                    emit(updateProgress)
                }
                updateProgress =
                    updateProgress.copy(
                        progressPercentage = 100,
                        status = FirmwareUpdateStatus.APPLYING
                    )
                // Emitted only after every word has been written, marking the end of the upload.
                emit(updateProgress)
            }
            .flowOn(Dispatchers.IO)
}
