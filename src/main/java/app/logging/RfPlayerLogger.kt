/*
 * Formats log messages, sends them to Logcat and, when file writing is on, appends them to a text
 * file in the external Downloads folder. Each public level method forwards to the private log,
 * which does nothing unless enabled is true. Otherwise it builds one string and writes it to
 * Logcat before the optional file write. The file is reopened for append on every call, and a
 * failed write is only reported to Logcat.
 */
package app.logging

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RfPlayerLogger(private val enabled: Boolean, private val writeToFile: Boolean) {

    /**
     * The pattern ends in a colon, so with the separator added in logToFile the timestamp is
     * followed by two colons before the level.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy:HH:mm:ss:", Locale.getDefault())

    fun verbose(tag: String, vararg messages: Any?) {
        log(tag, Log.VERBOSE, null, *messages)
    }

    fun error(tag: String, vararg messages: Any?) {
        log(tag, Log.ERROR, null, *messages)
    }

    fun errorWithThrowable(tag: String, throwable: Throwable?, vararg messages: Any?) {
        log(tag, Log.ERROR, throwable, *messages)
    }

    fun info(tag: String, vararg messages: Any?) {
        log(tag, Log.INFO, null, *messages)
    }

    fun debug(tag: String, vararg messages: Any?) {
        log(tag, Log.DEBUG, null, *messages)
    }

    fun warning(tag: String, vararg messages: Any?) {
        log(tag, Log.WARN, null, *messages)
    }

    fun warningWithThrowable(tag: String, throwable: Throwable?, vararg messages: Any?) {
        log(tag, Log.WARN, throwable, *messages)
    }

    fun isExternalStorageMounted(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    private fun log(tag: String, logLevel: Int, throwable: Throwable?, vararg messages: Any?) {
        if (!enabled) {
            return
        }

        // A single message with no throwable is used as it is, so a null becomes "null". Otherwise
        // the messages are joined with no separator, so zero messages give an empty string, and a
        // throwable adds its text and stack trace on new lines.
        val completeMessage = if (throwable == null && messages.size == 1) {
            messages[0].toString()
        } else {
            val sb = StringBuilder()

            messages.forEach {
                sb.append(it)
            }

            throwable?.let {
                sb.append("\n")
                sb.append(it)
                sb.append("\n")
                sb.append(Log.getStackTraceString(it))
            }

            sb.toString()
        }

        logToLogcat(logLevel, tag, completeMessage)

        // log to file
        if (writeToFile) {
            logToFile(logLevel, tag, completeMessage)
        }
    }

    private fun logToFile(logLevel: Int, tag: String, message: String) {
        // The level is written as its Log integer, so an error line reads
        // ">timestamp::6:tag:message".
        writeFileOnStorage(">" + dateFormat.format(Date()) + ":" + logLevel + ":" + tag + ":" + message + "\n")
    }

    private fun logToLogcat(logLevel: Int, tag: String, message: String) {
        Log.println(logLevel, tag, message)
    }

    private fun writeFileOnStorage(message: String) {
        // Without mounted external storage the line is dropped without any report.
        if (!isExternalStorageMounted()) {
            return
        }

        val sdCard = Environment.getExternalStorageDirectory()
        val dir = File(sdCard.absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS)

        val file = File(dir, "rfplayer_log.txt")

        try {
            val fileWriter = FileWriter(file, true)
            try {
                fileWriter.append(message)
                fileWriter.flush()
            } finally {
                fileWriter.close()
            }
        } catch (e: Exception) {
            Log.w("RfPlayerLogger", "writeFileOnInternalStorage: ", e)
        }

    }

    companion object
}
