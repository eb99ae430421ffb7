package app.request

import app.model.RequestConfig

/**
 * Collects the address and headers of an image request; a header added twice keeps the last value.
 */
class RequestConfigBuilder {
    private var url = ""
    private val headers = LinkedHashMap<String, String>()

    fun url(value: String) {
        url = value
    }

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    fun build(): RequestConfig = RequestConfig(url, headers.toMap())
}

fun buildRequestConfig(block: RequestConfigBuilder.() -> Unit): RequestConfig =
    RequestConfigBuilder().apply(block).build()
