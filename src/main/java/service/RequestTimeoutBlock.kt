/*
 * Applies one timeout value to the request, connect and socket limits of an HttpTimeoutConfig, as
 * a reusable configuration function.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class RequestTimeoutBlock(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {

    override fun invoke(timeout: HttpTimeoutConfig) {
        timeout.apply {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis  = timeoutMillis
        }
    }

}
