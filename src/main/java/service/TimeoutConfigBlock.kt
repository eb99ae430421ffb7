/*
 * Applies one timeout value to the request, connect and socket timeouts of a Ktor
 * HttpTimeoutConfig.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class TimeoutConfigBlock(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {

    override fun invoke(block: HttpTimeoutConfig): Unit {
        block.apply {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }

}
