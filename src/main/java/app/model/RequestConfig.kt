package app.model

/**
 * An image request: the address to load and the headers sent with it.
 */
data class RequestConfig(
    val url: String,
    val headers: Map<String, String>,
)
