/*
 * Splits long log messages into tagged pieces before passing them to a downstream sink, which is
 * ConsoleLogSink unless another is given. Messages of LOG_MAX_SIZE or more characters are encoded
 * by Coder into lines of the form CHUNKED_<id>_<n>/<total>_<data>, and decode can split such a
 * line back into a Chunk. Shorter messages pass through unchanged.
 */
package io.dravoza.dna.core.log

import java.util.UUID

internal class ChunkedSink(private val downSink: LogSink = ConsoleLogSink()) : LogSink {


    companion object {
        const val LOG_MAX_SIZE = 3900
    }

    data class Chunk(
        val identifier: String,
        val partNumber: Int,
        val totalParts: Int,
        val data: String)

    object Coder {

        fun isChunked(rawChunk: String): Boolean = rawChunk.startsWith("CHUNKED_")

        /**
         * The check uses >=, so a message of exactly 3900 characters still gets a header, as one
         * piece marked 1/1.
         */
        fun shouldBeChunked(message: String): Boolean = message.length >= LOG_MAX_SIZE

        fun encode(message: String): List<String> {
            // The timestamp and UUID are joined with hyphens and hold no underscores, so decode's
            // split on "_" stays aligned.
            val identifier = "${System.currentTimeMillis()}-${UUID.randomUUID()}"
            val messageParts = message.chunked(LOG_MAX_SIZE)
            return messageParts.mapIndexed { index, part ->
                "CHUNKED_${identifier}_${index + 1}/${messageParts.size}_$part"
            }
        }

        /**
         * Decodes a raw chunk
         */
        fun decode(rawChunk: String): Chunk {
            // limit = 4 keeps underscores inside the data whole: "CHUNKED_id_2/3_a_b" gives
            // ["CHUNKED", "id", "2/3", "a_b"].
            val parts = rawChunk.split("_", ignoreCase = false, limit = 4)
            val (currentEntry, totalEntries) = parts[2].split("/")
            return Chunk(parts[1], currentEntry.toInt(), totalEntries.toInt(), parts[3])
        }
    }

    override fun write(logLevel: LogLevel, tag: String, message: String) {
        if (Coder.shouldBeChunked(message)) {
            Coder.encode(message).forEach { chunk -> realWrite(logLevel, tag, chunk) }
        } else {
            realWrite(logLevel, tag, message)
        }
    }

    private fun realWrite(level: LogLevel, tag: String, message: String) {
        downSink.write(level, tag, message)
    }
}
