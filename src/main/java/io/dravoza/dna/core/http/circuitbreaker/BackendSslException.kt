package io.dravoza.dna.core.http.circuitbreaker

import javax.net.ssl.SSLException

/**
 * Thrown when an SSL error occurred when calling Dravoza's backend.
 */
class BackendSslException(
  title: String = "Unable to establish a connection with Dravoza backend due to SSL Issues",
  message: String? = null,
  cause: SSLException? = null
) : BackendRequestException(title, message, cause)
