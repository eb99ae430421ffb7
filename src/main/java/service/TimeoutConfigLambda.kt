/*
 * Applies one timeout value to Ktor's request, connect and socket timeouts, so 5000 sets all three
 * to 5000.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class TimeoutConfigLambda(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeoutConfig: HttpTimeoutConfig) {
        timeoutConfig.requestTimeoutMillis = timeoutMillis
        timeoutConfig.connectTimeoutMillis = timeoutMillis
        timeoutConfig.socketTimeoutMillis = timeoutMillis
    }
}
