// Stand-in for the FileLoggerTree of the Treessence library, which Maven Central does not serve: a
// Timber tree that writes each log line to rolling files in a folder (fileName's %g is the file's
// generation; sizeLimit bytes per file, fileLimit files, ".lck" lock files beside them), through
// java.util.logging's FileHandler. Only the Builder calls the app makes are here.
package fr.bipi.tressence.file

import android.util.Log
import java.io.File
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import timber.log.Timber

class FileLoggerTree private constructor(
    private val handler: FileHandler,
    private val minPriority: Int,
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= minPriority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val text = "${PRIORITY_LETTERS.getOrElse(priority) { '?' }}/${tag ?: "-"}: $message" +
            (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        handler.publish(LogRecord(Level.INFO, text))
        handler.flush()
    }

    class Builder {
        private var fileName = "log"
        private var dirName = ""
        private var sizeLimit = 1_000_000
        private var fileLimit = 1
        private var minPriority = Log.VERBOSE
        private var append = false

        fun withFileName(fileName: String) = apply { this.fileName = fileName }
        fun withDirName(dirName: String) = apply { this.dirName = dirName }
        fun withSizeLimit(sizeLimit: Int) = apply { this.sizeLimit = sizeLimit }
        fun withFileLimit(fileLimit: Int) = apply { this.fileLimit = fileLimit }
        fun withMinPriority(minPriority: Int) = apply { this.minPriority = minPriority }
        fun appendToFile(append: Boolean) = apply { this.append = append }

        fun build(): FileLoggerTree {
            val handler = FileHandler(File(dirName, fileName).path, sizeLimit, fileLimit, append)
            handler.formatter = object : Formatter() {
                override fun format(record: LogRecord) =
                    "${java.time.Instant.ofEpochMilli(record.millis)} ${record.message}\n"
            }
            return FileLoggerTree(handler, minPriority)
        }
    }

    private companion object {
        val PRIORITY_LETTERS = mapOf(
            Log.VERBOSE to 'V', Log.DEBUG to 'D', Log.INFO to 'I', Log.WARN to 'W', Log.ERROR to 'E', Log.ASSERT to 'A'
        )
    }
}
