/*
 * Lists the kinds of failure a network call can end in: empty or unparsable responses, HTTP status
 * cases, connectivity, timeout, authorization, server and cancellation.
 */
package app.resources5;

public enum NetworkError {
    HTTP_EMPTY_RESPONSE,
    JSON_ERROR,
    HTTP_STATUS_ERROR,
    HTTP_STATUS_NOT_FOUND,
    NO_NETWORK,
    NETWORK_TIMEOUT_ERROR,
    AUTHORIZATION_EXCEPTION,
    NETWORK_ERROR,
    SERVER_ERROR,
    SERVER_UNAVAILABLE,
    UNKNOWN_ERROR,
    CANCELLED;

    /**
     * Builds a new array on each call, in declaration order, so changing it leaves the constants
     * untouched.
     */
    public static final NetworkError[] allErrors() {
        return new NetworkError[]{HTTP_EMPTY_RESPONSE, JSON_ERROR, HTTP_STATUS_ERROR, HTTP_STATUS_NOT_FOUND, NO_NETWORK, NETWORK_TIMEOUT_ERROR, AUTHORIZATION_EXCEPTION, NETWORK_ERROR, SERVER_ERROR, SERVER_UNAVAILABLE, UNKNOWN_ERROR, CANCELLED};
    }
}
