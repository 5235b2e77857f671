/*
 * Helpers for copying substrings, finding where the next line starts, parsing JSON leniently and
 * wrapping text as a WebRTC data channel buffer.
 */
package io.dravoza.dna.core.utils

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

import org.json.JSONObject
import org.webrtc.DataChannel

/**
 * Appends text content of the string in the given fromIndex to the toIndex.
 */
fun String.copyInto(stringBuilder: StringBuilder, fromIndex: Int, toIndex: Int = length) {
    // Empty or reversed ranges append nothing, so substring is never called with them.
    val subStringHasAtLeastOneChar = toIndex - fromIndex >= 1
    if (subStringHasAtLeastOneChar) {
        stringBuilder.append(substring(fromIndex, toIndex))
    }
}

fun String.startIndexOfNextLine(fromIndex: Int): Int {
    var index = fromIndex
    val isNotEndOfString = index < length - 1
    var isPreviousCharNotLineBreak = isNotEndOfString && get(index) != '\n'
    while (isPreviousCharNotLineBreak) {
        index++
        isPreviousCharNotLineBreak = index < length - 1 && get(index) != '\n'
    }
    // Returns the index after the first '\n' at or after fromIndex. If there is none, scanning
    // stops at length - 1 and the result is length.
    return index + 1
}

fun String?.toJsonObject() =
    try {
        if (this == null || this.isBlank())
            JSONObject()
        else
            JSONObject(this)
    } catch (ex: Exception) {
        // Malformed JSON yields an empty object, as do null and blank input.
        JSONObject()
    }

/**
 * The false argument marks the buffer as text, not binary.
 */
fun String.toWebRtcBuffer() = DataChannel.Buffer(ByteBuffer.wrap(this.toByteArray(StandardCharsets.UTF_8)), false)
