/*
 * Applies one timeout value to the request, connect and socket limits of a Ktor HttpTimeoutConfig
 * when invoked as a configuration lambda.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class PersonalizeSettingsTimeoutConfig(
    private val timeoutMillis: Long,
) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = timeoutMillis
        config.connectTimeoutMillis = timeoutMillis
        config.socketTimeoutMillis = timeoutMillis
    }
}
