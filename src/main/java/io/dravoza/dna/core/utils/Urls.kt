package io.dravoza.dna.core.utils

import android.net.Uri

import okhttp3.HttpUrl

fun clearPathSegments(pathSegments: String) = pathSegments.removePrefix("/").removeSuffix("/")

fun HttpUrl.schemeHostPortCanonical() =
    (if ((!isHttps && port == 80) || (isHttps && port == 443)) "" else ":$port").let {
        "$scheme://$host$it"
    }

fun Uri?.schemeHostPortCanonical() =
    if (this == null || isRelative || scheme == null || host == null) null
    else (if ((scheme == "http" && (port == 80 || port == -1)) || (scheme == "https" && (port == 443 || port == -1))) ""
    else ":$port")
        .let { "$scheme://$host$it" }

/**
 * The encoded path and query are kept as they are, and any fragment is dropped.
 */
fun Uri.relative() = Uri.parse("$encodedPath${if (encodedQuery == null) "" else "?$encodedQuery"}")
