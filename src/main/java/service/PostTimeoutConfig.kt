/*
 * Supplies the timeout block for a request, setting all three timeout limits to the single value
 * it was given.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Custom timeout configuration for POST requests
 */
internal class PostTimeoutConfig(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
