/*
 * Function object that sets a Ktor HttpTimeoutConfig's request, connect and socket timeouts to one
 * millisecond value, so it can serve as a timeout block.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class NotificationSettingsTimeoutConfig(private val timeoutMillis: Long) :
    (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeoutConfig: HttpTimeoutConfig) {
        timeoutConfig.requestTimeoutMillis = timeoutMillis
        timeoutConfig.connectTimeoutMillis = timeoutMillis
        timeoutConfig.socketTimeoutMillis = timeoutMillis
    }
}
