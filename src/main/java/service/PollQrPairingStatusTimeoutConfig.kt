/*
 * Holds one millisecond value and, when invoked on a HttpTimeoutConfig, applies it to the request,
 * connect and socket timeouts.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class PollQrPairingStatusTimeoutConfig(private val timeoutMillis: Long) :
    Function1<HttpTimeoutConfig, Unit> {
    override fun invoke(timeout: HttpTimeoutConfig) {
        timeout.requestTimeoutMillis = timeoutMillis
        timeout.connectTimeoutMillis = timeoutMillis
        timeout.socketTimeoutMillis = timeoutMillis
    }
}
