/*
 * Applies one timeout value to the request, connect and socket limits of a Ktor HttpTimeoutConfig.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class RequestTimeoutConfigurator(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        with(config) {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }
}
