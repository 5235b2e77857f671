/*
 * Collects the URL, response parsers, headers and body for a request through calls that return the
 * builder so they can be chained. The properties are read-only outside the class, and only setBody
 * changes the method.
 */
package app.request

open class RequestBuilder(url: String? = null) {
    var url: String? = url
        private set
    val parsers: MutableList<ResponseParser> = mutableListOf()
    /**
     * Requests from this builder use GET, or POST while a body is set.
     */
    var method: String = "GET"
        private set
    var headers: MutableMap<String, String> = mutableMapOf()
        private set
    var body: RequestBody2? = null
        private set

    fun addParser(parser: ResponseParser): RequestBuilder {
        parsers.add(parser)
        return this
    }

    fun addHeader(key: String, value: String): RequestBuilder {
        // Adding a header with a key that already exists replaces its value.
        headers[key] = value
        return this
    }

    fun setBody(body: RequestBody2?): RequestBuilder {
        this.body = body
        // Passing null clears the body and switches the method back to GET.
        this.method = if (body != null) "POST" else "GET"
        return this
    }
}
