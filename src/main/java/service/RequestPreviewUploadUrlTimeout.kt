/*
 * Sets the request, connect and socket limits of a Ktor timeout config all to one value, for use
 * as a timeout block.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class RequestPreviewUploadUrlTimeout(private val timeoutMillis: Long): Function1<HttpTimeoutConfig, Unit> {
    override fun invoke(config: HttpTimeoutConfig) {
        with(config) {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }
}
