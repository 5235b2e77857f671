package io.dravoza.dna.core.http.circuitbreaker

/**
 * Signifies the backend does not behave as expected
 */

class UnexpectedResponseCodeException(title: String = "Dravoza backend responded with an unexpected http code", details: String? = null) : BackendRequestException(title, details)
