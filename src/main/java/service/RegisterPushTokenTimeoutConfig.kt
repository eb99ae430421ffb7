package service

import io.ktor.client.plugins.HttpTimeoutConfig

// Timeout configuration for the register-push-token request: applies one limit
// to the request, connect and socket timeouts.
class RegisterPushTokenTimeoutConfig(
    private val timeoutMillis: Long
) : (HttpTimeoutConfig) -> Unit {
    /**
     * Uses the same limit for the request, connect and socket timeouts.
     */
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
