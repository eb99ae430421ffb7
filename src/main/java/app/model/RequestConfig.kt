package app.model

import com.seiko.imageloader.model.ImageRequest

/**
 * An image request: the address to load and the headers sent with it.
 */
data class RequestConfig(
    override val url: String,
    override val headers: Map<String, String>,
) : ImageRequest
