/*
 * Applies one timeout value to the request, connect and socket limits of a Ktor HttpTimeoutConfig.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class CheckUpdateTimeout(private val timeout: Long) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeoutConfig: HttpTimeoutConfig) {
        timeoutConfig.apply {
            requestTimeoutMillis = timeout
            connectTimeoutMillis = timeout
            socketTimeoutMillis = timeout
        }
    }
}
