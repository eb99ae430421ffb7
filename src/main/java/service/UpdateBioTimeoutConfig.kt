/*
 * Function object that sets the request, connect and socket timeouts of a Ktor HttpTimeoutConfig
 * to one millisecond value.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class UpdateBioTimeoutConfig(
    private val timeoutMillis: Long,
) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeout: HttpTimeoutConfig) {
        timeout.run {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }
}
