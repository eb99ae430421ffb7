/*
 * Function object that sets request, connect and socket timeouts on an HttpTimeoutConfig to one
 * stored millisecond value.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class UpdateGroupTimeout(private val timeoutMillis: Long) :
    (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
