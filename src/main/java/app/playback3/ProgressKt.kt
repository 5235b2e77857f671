/*
 * Provides time formatting helpers and builder-block entry points for progress DTOs, compiled
 * under the Java class name ProgressKt.
 */
@file:JvmName("ProgressKt")

package app.playback3

import datetime.TimeFormatter

fun formatTime(millis: Long): String {
    return formatTimeOrEmpty(millis)
}

fun formatTimeOrEmpty(millis: Long): String {
    // Both zero or negative millis and a null result from formatHours give an empty string.
    return if (millis <= 0) "" else TimeFormatter.formatHours(millis) ?: ""
}

fun progressAod(lambda: ProgressAodDto.Builder.() -> Unit): ProgressAodDto {
    return ProgressAodDto.Builder()
        .apply(lambda)
        .build()
}

fun progressDto(lambda: ProgressLiveDto.ProgressLiveDtoBuilder.() -> Unit): ProgressLiveDto {
    return ProgressLiveDto.ProgressLiveDtoBuilder()
        .apply(lambda)
        .build()
}
