/*
 * DnaException for failed CDN requests, where details and cause are optional and default to null.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.error.DnaException

class CdnRequestException(title: String, details: String? = null, cause: Exception? = null)
    : DnaException(title, details, cause)
