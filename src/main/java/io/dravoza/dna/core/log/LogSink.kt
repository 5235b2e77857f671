/*
 * Takes one finished message with its level and tag to write.
 */
package io.dravoza.dna.core.log

interface LogSink {
    fun write(logLevel: LogLevel, tag: String, message: String)
}
