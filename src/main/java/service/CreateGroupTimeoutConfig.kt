/*
 * Adapts one millisecond value into an HttpTimeoutConfig block that sets request, connect and
 * socket timeouts alike.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class CreateGroupTimeoutConfig(
    private val timeoutMillis: Long
) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
