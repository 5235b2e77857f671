package io.dravoza.dna.core.utils

import java.io.RandomAccessFile

infix fun Long.percentageOf(total: Long): Double = this * 100.0 / total

fun <T> List<T>.getIndexOfLast() = size - 1

/**
 * The file's lines; each iteration reads the file again from its start, so a file such as
 * /proc/stat gives its current content.
 */
fun RandomAccessFile.lineSequence(): Sequence<String> = Sequence { seek(0); generateSequence { readLine() }.iterator() }

/**
 * Closes and only logs a failure.
 */
fun AutoCloseable.closeSafely() {
    try {
        close()
    } catch (e: Exception) {
        io.dravoza.dna.core.log.Logger.warn(e)
    }
}

/**
 * Runs a shell command and hands its output lines to block.
 */
@Throws(java.io.IOException::class)
fun <T> execute(command: Array<String>, block: (Sequence<String>) -> T): T {
    val process = Runtime.getRuntime().exec(command)
    try {
        return process.inputStream.bufferedReader().useLines(block)
    } finally {
        process.destroy()
    }
}

/**
 * The WebRTC stats of a connection as JSON: each stat by its id, with its type and members.
 */
fun org.webrtc.RTCStatsReport.serializeDetails(): String = org.json.JSONObject().also { json ->
    statsMap.forEach { (id, stats) ->
        json.put(id, org.json.JSONObject(stats.members.mapValues { it.value.toString() }).put("type", stats.type))
    }
}.toString()
