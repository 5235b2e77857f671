package io.dravoza.dna.core.utils

import okhttp3.Response

fun String.isNotHost() = HttpHeaderValidator.isNotHost(this)

fun String.isNotAcceptEncoding() = HttpHeaderValidator.isNotAcceptEncoding(this)

fun String.isPanamaAdditionalHeaders() = HttpHeaderValidator.isPanamaAdditionalHeaders(this)

/**
 * Reads the whole body as text and closes the response; an empty string without a body.
 */
fun Response.loadBodyString(): String = use { it.body?.string().orEmpty() }

fun Response.contentType(): String? = header("Content-Type")
