/*
 * When invoked, sets the request, connect and socket timeouts of a Ktor HttpTimeoutConfig to the
 * same value.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class LeaveGroupTimeoutConfig(
    private val timeoutMillis: Long,
) : (HttpTimeoutConfig) -> Unit {

    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
