/*
 * Appends fields that end in a comma and strings wrapped in double quotes, for building JSON-like
 * text by hand. The CharSequence encoder escapes quotes, backslashes, slashes and control
 * characters. The TimeRange encoder writes the start and end divided by 1000 as one quoted string.
 * The WithComma variants leave a trailing comma, which deleteLastChar can remove after the last
 * field.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.TimeRange

private fun StringBuilder.appendEscapeString(): StringBuilder = append('"')

fun StringBuilder.appendWithComma(argument: Boolean) = append(argument).append(',')
fun StringBuilder.appendWithComma(argument: Double) = append(argument).append(',')
fun StringBuilder.appendWithComma(argument: Int) = append(argument).append(',')
fun StringBuilder.appendWithComma(argument: Short) = append(argument).append(',')
fun StringBuilder.appendWithComma(argument: Long) = append(argument).append(',')

/**
 * Writes the argument between quotes without escaping it; encodeAndAppend handles text that may
 * contain quotes or control characters.
 */
fun StringBuilder.appendEscapeString(argument: String): StringBuilder {
    appendEscapeString()
    append(argument)
    return appendEscapeString()
}

fun StringBuilder.appendEscapeStringWithComma(argument: String): StringBuilder {
    appendEscapeString(argument)
    append(',')
    return this
}

fun StringBuilder.encodeAndAppend(timeRange: TimeRange): StringBuilder {
    appendEscapeString()
    append(timeRange.start / 1000.0)
    append('-')
    // The end is start plus duration, so start 1500 and duration 2000 give "1.5-3.5".
    append((timeRange.start + timeRange.duration) / 1000.0)
    return appendEscapeString()
}

fun StringBuilder.encodeAndAppendWithComma(timeRange: TimeRange): StringBuilder {
    this.encodeAndAppend(timeRange)
    append(',')
    return this
}

fun StringBuilder.encodeAndAppend(argument: CharSequence): StringBuilder {
    appendEscapeString()
    val length = argument.length
    (0..length - 1).forEach {
        val c = argument[it]
        when (c) {
            '\"', '\\', '/' -> {
                this.append("\\")
                this.append(c)
            }
            '\b' -> this.append("\\b")
            '\n' -> this.append("\\n")
            '\r' -> this.append("\\r")
            '\t' -> this.append("\\t")
            else ->
                // Remaining control characters are written as unicode escapes
                if (c.code <= 0x1F) {
                    this.append(String.format("\\u%04x", c.code))
                } else {
                    this.append(c)
                }
        }
    }
    return appendEscapeString()
}

fun StringBuilder.encodeAndAppendWithComma(argument: CharSequence): StringBuilder {
    this.encodeAndAppend(argument)
    append(',')
    return this
}

/**
 * Throws if the builder is empty, because index -1 is invalid.
 */
fun StringBuilder.deleteLastChar() = deleteCharAt(length - 1)
